package unnamed

import com.ralvalix.ce.capture.RecordingConfig
import io.reactivex.Completable

class RecordingStartMapper<T, R>(
    val starter: CaptureStartDependencies,
    val config: RecordingConfig
) : Mapper {
    /**
     * The settings argument is not used; the action gets this mapper, with the starter and config.
     */
    override fun apply(settings: RecordSettings): Completable =
        ActionCompletable(RecordingStartAction(this))
}
