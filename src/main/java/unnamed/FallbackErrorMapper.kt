/*
 * Maps every throwable to the same ThirdKeyFirstCredentials object and ignores the error's type
 * and message.
 */
package unnamed

import unnamed.AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyFirstCredentials

object FallbackErrorMapper : Mapper<Throwable, AuthCredentials> {

    override fun apply(
        t: Throwable
    ): AuthCredentials {
        return ThirdKeyFirstCredentials
    }
}
