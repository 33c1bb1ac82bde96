/*
 * Loads every graphics item from the repository, and passes the dispatcher provider up to
 * BaseUseCase.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem

class GfxItemsUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val gfxItemRepository: GfxItemRepository
) : BaseUseCase<Unit, List<GfxItem>>(coroutineDispatcherProvider)
{
    /**
     * Takes no input and returns the repository's list as it is.
     */
    public override suspend fun doWork(params: Unit): List<GfxItem>
            =  gfxItemRepository.fetchAllItems()
}
