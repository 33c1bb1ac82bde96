/*
 * Injection factory that builds a FindMevoByIpHolder from the scope's MevoConnector and ignores
 * the parameters.
 */
package unnamed

object RepositoryViewModelFactory : (Scope, InjectionParameters) -> FindMevoByIpHolder {
    override fun invoke(scope: Scope, params: InjectionParameters) =
            FindMevoByIpHolder(scope.get<MevoConnector>())
}
