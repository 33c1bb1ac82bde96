/*
 * Each call builds a new holder, resolving its one argument from the scope.
 */
package unnamed

object UpdateFwControllerHolderDefinition : (KoinScope, ParametersHolder) -> UpdateFwControllerHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder) = UpdateFwControllerHolder(scope.get())
}
