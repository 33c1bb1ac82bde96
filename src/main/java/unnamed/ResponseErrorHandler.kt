/*
 * Recovers from a failed composite session start. When a ResponseException carries error code 89,
 * it reads the camera's enc_type from the response, switches the connector's codec, and starts the
 * session again with the same arguments. Every other error is passed on as a failed Single.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.controller.api.model.KeyValue

import io.reactivex.Single
import unnamed.VideoDecoderType as VideoCodec

class ResponseErrorHandler<T, R>(
    private val connector: CameraConnector,
    private val request: CameraConnectionArgs
) : Mapper<Throwable, Any?> {

    override fun apply(exception: Throwable): Any? {
        // The input must be a ResponseException, or the cast throws.
        val e = exception as ResponseException
        return if (e.error.code == 89) {
            val json = KeyValue(e.response.response).getInteger("enc_type")

            // For example, enc_type 2 selects HEVC; any value other than 1 or 2 leaves codec null.
            val codec = when (json) {
                1 -> VideoCodec.H264
                2 -> VideoCodec.HEVC
                else -> null
            }

            when (codec) {
                // An unrecognised encoding passes the original error on unchanged.
                null -> Single.error<Any>(exception)
                else -> {
                    // The session is asked for again in the codec the camera named.
                    connector.connectionInfo.codec = codec
                    // The retried session's result replaces the error.
                    connector.startCompositeSession(request)
                }
            }
        } else {
            Single.error<Any>(exception)
        }
    }
}
