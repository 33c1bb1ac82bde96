package unnamed

import io.reactivex.functions.Function

/**
 * Replaces any error with the same fixed credentials value, so the error itself is dropped.
 */
object ErrorToConstantMapper : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any = AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyFirstCredentials
}
