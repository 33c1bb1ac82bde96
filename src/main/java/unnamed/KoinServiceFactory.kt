/*
 * Builds a TcpipSettingsFetcher from a scope-resolved dependency, ignoring injection parameters.
 */
package unnamed

object KoinServiceFactory : (KoinScope, InjectionParameters) -> TcpipSettingsFetcher {

    override fun invoke(scope: KoinScope, params: InjectionParameters) =
            TcpipSettingsFetcher(scope.get())
}
