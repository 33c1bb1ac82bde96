/*
 * Builds a BrowserPagesSource from two scope lookups whose types come from its constructor;
 * parameters are unused.
 */
package unnamed

class BrowserPagesRepositoryFactory() : (KoinScope, ParametersHolder) -> BrowserPagesSource {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): BrowserPagesSource {
        return BrowserPagesSource(scope.get(null, null), scope.get(null, null))
    }
}
