/*
 * Maps each emitted StreamingConfig to a completable source that runs a task built from this
 * mapper and that config.
 */
package unnamed

import com.ralvalix.ce.capture.StreamingConfig
import io.reactivex.CompletableSource

class StreamingConfigFlowMapper(val source: CaptureDependencies) : Mapper<Any, CompletableSource> {
    override fun apply(streamingConfig: Any): CompletableSource {
        // The cast throws ClassCastException for any item that is not a StreamingConfig.
        return StreamingConfigSource(StreamingConfigTask(this, streamingConfig as StreamingConfig))
    }
}
