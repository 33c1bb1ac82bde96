package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler that runs work on the Android main thread.
 */
object MainThreadScheduler {
    @JvmField
    val main: Scheduler = AndroidSchedulers.mainThread()
}
