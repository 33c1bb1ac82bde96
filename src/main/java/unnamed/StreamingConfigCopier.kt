package unnamed

import com.ralvalix.ce.capture.StreamingConfig

private class StreamingConfigCopier<T : Any, R : Any>(private val config: StreamingConfig) : Mapper<PreparedStream, StreamingConfig>
{
    /**
     * Only url and streamKey change; every other field keeps the captured config's value.
     */
    override fun apply(preparedStream: PreparedStream)
        = config.copy(url = preparedStream.url, streamKey = preparedStream.streamKey)
}
