/*
 * Container definition that builds a new RemoteLatestFwDataSource on each call, taking its network
 * controller from the scope and ignoring params.
 */
package unnamed


/** The table's definition of RemoteLatestFwDataSource. */
class RemoteLatestFwDataSourceDefinition : (KoinScope, ParametersHolder) -> RemoteLatestFwDataSource {
    override fun invoke(scope: KoinScope, params: ParametersHolder): RemoteLatestFwDataSource = RemoteLatestFwDataSource(scope.get())

    companion object {
        @JvmField val INSTANCE = RemoteLatestFwDataSourceDefinition()
    }
}
