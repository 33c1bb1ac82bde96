package unnamed

import io.reactivex.SingleEmitter

/**
 * Validates the title, URL and key together, so every field's result is reported at once.
 */
internal class UrlCheckSingle(
    private val validator: StreamFormValidator,
    private val request: RtmpDestination
) : bm5<StreamFormValidator.ValidationResult> {

    /**
     * All three validations run synchronously and always emit a single success. Validation
     * failures are carried inside the result, never signalled through onError.
     */
    override fun subscribe(emitter: SingleEmitter<StreamFormValidator.ValidationResult>) {
        val titleInvalidRes = validator.nonEmptyValidator.validate(request.title)
        val urlInvalidRes = validator.rtmpUrlValidator.validate(request.rtmpUrl)
        val keyInvalidRes = validator.nonEmptyValidator.validate(request.streamKey)
        emitter.onSuccess(
            StreamFormValidator.ValidationResult(
                titleInvalidRes,
                urlInvalidRes,
                keyInvalidRes
            )
        )
    }
}
