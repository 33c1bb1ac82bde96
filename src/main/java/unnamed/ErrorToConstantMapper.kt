package unnamed

import io.reactivex.functions.Function

/**
 * Replaces any error with the same fixed credentials value, so the error itself is dropped.
 */
object ErrorToConstantMapper : Function<Throwable, AuthCredentials> {
    override fun apply(it: Throwable): AuthCredentials = AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyFirstCredentials
}
