/*
 * Wraps the GoLiveService resolved from the scope in an RtmpRepositoryHolder, passing the service
 * itself as the repository.
 */
package unnamed

object GoLiveServiceFactory : (KoinScope, ParametersHolder) -> RtmpRepositoryHolder {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): RtmpRepositoryHolder {
        val service = scope.get(GoLiveService::class, null, null)
        val rtmpRepository = service
        return RtmpRepositoryHolder(rtmpRepository)
    }
}
