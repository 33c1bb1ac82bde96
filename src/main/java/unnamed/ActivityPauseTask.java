/*
 * Reports a pause of one activity to the host's service when dispatchPause runs, wrapping the
 * activity and passing the inherited timestamp.
 */
package unnamed;

import android.app.Activity;

public final class ActivityPauseTask extends ServiceTask {

    public final Activity activity;
    public final ActivityLifecycleForwarder owner;

    public ActivityPauseTask(ActivityLifecycleForwarder forwarder, Activity activity) {
        super(forwarder.host, true);
        owner = forwarder;
        this.activity = activity;

    }


    @Override
    public final void dispatchPause() {
        owner.host.service.onActivityPaused(new WrappedObject<Activity>(activity), timestamp);
    }
}
