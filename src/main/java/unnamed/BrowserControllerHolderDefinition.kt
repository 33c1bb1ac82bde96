/*
 * Builds a BrowserControllerHolder from one dependency resolved in the scope; parameters are
 * ignored.
 */
package unnamed

object BrowserControllerHolderDefinition : (KoinScope, ParametersHolder) -> BrowserControllerHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder) = BrowserControllerHolder(scope.get())
}
