/*
 * Wraps the ConfigRepository resolved from the scope in a new RepositoryHolder2 and ignores the
 * parameters.
 */
package unnamed

object RepositoryHolderFactory : (KoinScope, ParametersHolder) -> RepositoryHolder2 {

    override fun invoke(scope: KoinScope, params: ParametersHolder): RepositoryHolder2 {
        return RepositoryHolder2(scope.get(ConfigRepository::class, null, null))
    }
}
