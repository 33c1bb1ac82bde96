/*
 * Maps any Throwable to an empty string, dropping the error's type and message.
 */
package unnamed

object ErrorToEmptyStringMapper : io.reactivex.functions.Function<Throwable, String> {
    override fun apply(t: Throwable) = ""
}
