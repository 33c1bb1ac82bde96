/*
 * A use case that answers a text query with the repository's remote search results, with
 * dispatching left to the base class.
 */
package unnamed

class GfxItemSearch(
    coroutineDispatcherProvider: DispatcherProvider,
    val gfxItemRepository: GfxItemRepository
) : BaseUseCase<String, List<GfxRemoteSearchResult>>(
    coroutineDispatcherProvider
) {

    override suspend fun doWork(param: String): List<GfxRemoteSearchResult> = gfxItemRepository.search(param)
}
