/*
 * Validates an RTMP destination on subscription: title and stream key must be non-empty and the
 * URL must pass the RTMP URL check.
 */
package unnamed

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class UrlCheckSingle(
    private val validator: StreamFormValidator,
    private val request: RtmpDestination
) : SingleOnSubscribe<StreamFormValidator.Result> {

    override fun subscribe(emitter: SingleEmitter<StreamFormValidator.Result>) {
        val titleInvalidRes = validator.nonEmptyValidator.isValid(request.title)
        val urlInvalidRes = validator.rtmpUrlValidator.validate(request.rtmpUrl)
        val keyInvalidRes = validator.nonEmptyValidator.isValid(request.streamKey)
        // All three checks run every time and are emitted together, so each invalid field can be
        // flagged at once.
        emitter.onSuccess(
            StreamFormValidator.Result(
                titleInvalidRes,
                urlInvalidRes,
                keyInvalidRes
            )
        )
    }
}
