package unnamed

/**
 * Where FacebookLoginManager reports a login: the credentials it ends with (cancel, error), or the
 * request AuthActivity completes.
 */
interface FacebookLoginListener {
    fun onCredentials(credentials: AuthCredentials)
    fun onRequest(request: AuthRequest)
}
