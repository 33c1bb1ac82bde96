/*
 * Tracks activity creation and destruction in the application's activities list; the other
 * lifecycle callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralvalix.ce.CeApplication

/**
 * Keeps the application's list of live activities, newest first, so that
 * CeApplication.finishTopActivity finishes the one on top.
 */
class AppActivityLifecycleCallbacks(private val app: CeApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Inserting at index 0 keeps the most recently created activity at the head of the list.
        app.activities.add(0, activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removal matches by equality; an activity that is not in the list leaves the list
        // unchanged.
        app.activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
