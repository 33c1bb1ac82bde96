/*
 * Factory that builds a StorageHolder from a dependency resolved from the scope. The parameters
 * are ignored.
 */
package unnamed

object ServiceFactory : Function2<Scope, ParametersHolder, StorageHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : StorageHolder = StorageHolder(scope.get())
}
