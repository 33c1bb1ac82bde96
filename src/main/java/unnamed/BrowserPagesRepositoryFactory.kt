package unnamed

/**
 * Koin factory that resolves both constructor arguments from the scope by type.
 */
class BrowserPagesRepositoryFactory() : (KoinScope, ParametersHolder) -> BrowserPagesRepository {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): BrowserPagesRepository {
        return BrowserPagesRepository(scope.get(null, null), scope.get(null, null))
    }
}
