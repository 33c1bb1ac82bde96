/*
 * Maps any Throwable to an empty string, discarding the error itself.
 */
package unnamed

object ThrowableToEmptyString : Mapper<Throwable, String> {
    override fun apply(t: Throwable): String = ""
}
