package unnamed

object PeriscopeOAuthClientFactory : Function2<qa6, ka6, PeriscopeOAuthClient> {
    /**
     * Ignores scope and params; every call builds a new client.
     */
    override fun invoke(scope: qa6, params: ka6): PeriscopeOAuthClient = PeriscopeOAuthClient()
}
