/*
 * Holds a result value together with an optional callback that receives the cancellation cause.
 */
package unnamed

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)?
) {
}
