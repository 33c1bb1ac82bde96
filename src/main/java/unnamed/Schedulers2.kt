/*
 * Shared RxJava schedulers as static fields: the IO and computation pools, two single-thread
 * executors that each run one task at a time in submission order, an error consumer that drops
 * what it gets, and the Android main thread.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Schedulers shared by the camera client: one thread for audio setup, one for BLE connects.
 */
object Schedulers2 {
    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val AUDIO_SETUP: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    @JvmField
    val connectionScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    @JvmField
    val retryDelayScheduler: Scheduler = Schedulers.computation()

    @JvmField
    val ignoreErrors: Consumer<Throwable> = Functions.emptyConsumer()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
