package unnamed

/**
 * Call me to map any error into the empty [AuthCredentials]
 */
object ErrorToEmptyResultMapper : Mapper<Throwable, AuthCredentials> {

    /**
     * Every error, whatever its type, becomes the same empty secret credentials.
     */
    override fun apply(ignored: Throwable): AuthCredentials = AuthCredentials.KeyCredentials.SecretCredentials.SecretEmptyCredentials
}
