/*
 * Builds one Completable that starts backup capture for each camera input, delaying reconnecting
 * ones, and passes any failure to CaptureStartErrorHandler.
 */
package unnamed

import com.ralvalix.ce.capture.CaptureConfig
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class StartCapturesMapper(
    private val starter: CaptureStarter,
    private val config: CaptureConfig
) : Mapper<List<MevoInput>, Completable> {

    override fun apply(mevos: List<MevoInput>): Completable {
        val startCaptureActions = ArrayList<Completable>(mevos.size)
        for (input in mevos) {
            var action = Completable.complete()
            if (input.state == ConnectionState.RECONNECTING) {
                // Inputs that are still reconnecting wait 5 seconds on the computation scheduler
                // before starting. All others start immediately.
                action = Completable.timer(5, TimeUnit.SECONDS, Schedulers.computation())
            }
            action = action.andThen(starter.startMevoBackupUseCase.start(input.mevoId, config))
            startCaptureActions.add(action)
        }
        // merge runs all starts at the same time and fails on the first error. An empty list
        // completes at once.
        return Completable.merge(startCaptureActions)
            .onErrorResumeNext(CaptureStartErrorHandler(this))
    }
}
