/*
 * Builds a BrowserMevosUseCaseHolder from one dependency resolved in the scope; parameters are
 * ignored.
 */
package unnamed

object BrowserMevosUseCaseHolderDefinition : (KoinScope, ParametersHolder) -> BrowserMevosUseCaseHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder) = BrowserMevosUseCaseHolder(scope.get())
}
