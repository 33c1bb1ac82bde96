/*
 * Returns a copy of the held streaming config with url and key taken from the prepared
 * destination.
 */
package unnamed

import com.ralvalix.ce.capture.StreamingConfig

class StreamingConfigCopier<T : Any, R : Any>(private val config: StreamingConfig) : Mapper<PreparedStreamDestination, StreamingConfig>
{
    override fun apply(preparedStream: PreparedStreamDestination)
        = config.copy(url = preparedStream.rtmpUrl, key = preparedStream.streamKey)
}
