/*
 * Maps record settings to a Completable that runs RecordingStartAction, built from this mapper's
 * starter and config, each time it is subscribed to.
 */
package unnamed

import com.ralvalix.ce.capture.RecordingConfig
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromAction as ActionCompletable

class RecordingStartMapper<T, R>(
    val starter: CaptureStartDependencies,
    val config: RecordingConfig
) : Mapper<RecordSettings, Completable> {
    override fun apply(settings: RecordSettings): Completable =
        ActionCompletable(RecordingStartAction(this))
}
