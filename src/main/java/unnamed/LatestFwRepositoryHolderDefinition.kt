/*
 * Builds LatestFwRepositoryHolder for Koin, resolving both constructor arguments from the scope by
 * their parameter types.
 */
package unnamed


/** The table's definition of LatestFwRepositoryHolder. */
class LatestFwRepositoryHolderDefinition : (KoinScope, ParametersHolder) -> LatestFwRepositoryHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder): LatestFwRepositoryHolder = LatestFwRepositoryHolder(scope.get(), scope.get())

    companion object {
        @JvmField val INSTANCE = LatestFwRepositoryHolderDefinition()
    }
}
