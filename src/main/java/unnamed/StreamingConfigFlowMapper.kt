package unnamed

import com.ralvalix.ce.capture.StreamingConfig

class StreamingConfigFlowMapper(private val source: CaptureDependencies) : Mapper {
    override fun apply(streamingConfig: Any): Any {
        // The cast fails with ClassCastException if the stream carries anything other than a
        // StreamingConfig.
        return StreamingConfigSource(StreamingConfigTask(this, streamingConfig as StreamingConfig))
    }
}
