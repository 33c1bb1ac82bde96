/*
 * RxJava fallback mapper that replaces any Throwable with the fixed FourthKeyFirstCredentials
 * value, so the stream ends with a result instead of an error.
 */
package unnamed

import io.reactivex.functions.Function

object DefaultResultFunction : Function<Throwable, AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyFirstCredentials> {
    override fun apply(it: Throwable) = AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyFirstCredentials
}
