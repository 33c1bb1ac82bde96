/*
 * Pairs two validators with a Result flagging whether title, URL and key are valid.
 */
package unnamed

class StreamFormValidator(
        val rtmpUrlValidator: ConfigStore,
        val nonEmptyValidator: NonEmptyValidator
) {

    data class Result(
            val titleValid: Boolean,
            val urlValid: Boolean,
            val keyValid: Boolean
    )
}
