/*
 * Koin definition that builds UpdateFwControllerHolder with one dependency resolved from the
 * scope.
 */
package unnamed

object UpdateFwControllerHolderFactory : Function2<Scope, ParametersHolder, UpdateFwControllerHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = UpdateFwControllerHolder(p1.get())
}
