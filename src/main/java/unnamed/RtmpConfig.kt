/*
 * Immutable RTMP endpoint value holding the server url and stream key.
 */
package unnamed

data class RtmpConfig(
    val url: String,
    val key: String,
)
