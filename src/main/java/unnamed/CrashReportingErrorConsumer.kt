package unnamed

import com.bridalio.LogAndCrash

/**
 * Rx errors that no subscriber takes go to crash reporting.
 */
object CrashReportingErrorConsumer : RxConsumer<Throwable> {
    override fun accept(error: Throwable) {
        LogAndCrash.reportError("CoroutineLaunchUtils", error)
    }
}
