/*
 * Forwards item reads and changes to a GfxRepositoryApi data source and keeps the latest full item
 * list in a shared flow. Each change calls refreshItems afterwards to reload and emit the whole
 * list. Lookups read that cached list before asking the data source.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class DefaultGfxRepository(
    private val dataSource: GfxRepositoryApi,
) : GfxItemRepository {

    /**
     * Replaying one value lets late collectors and findItem read the last list; the cache stays
     * empty until the first refreshItems.
     */
    private val itemsState: MutableSharedFlow<List<GfxItem>> =
        MutableSharedFlow(replay = 1)

    override suspend fun fetchAllItems(): List<GfxItem> {
        return dataSource.getItems()
    }

    override suspend fun addItem(item: GfxItem): String {
        Logger.log("[GFX]: add $item")
        return dataSource.addItem(item)
            .also {
                Logger.log("[GFX]: added $it")
            }
            .also { refreshItems() }
    }

    // Looks in the cached list first, then asks the data source.
    override suspend fun findItem(id: String): GfxItem? {
        return itemsState.replayCache.firstOrNull()?.firstOrNull { it.id == id }
            ?: dataSource.getItemById(id)
    }

    override suspend fun updateItem(id: String, alignment: Alignment) {
        dataSource.setItemAlign(id, alignment)
            .also { refreshItems() }
    }

    override suspend fun emitItem(id: String) {
        // The id must match a cached or stored item, because the !! throws on null before
        // removeItem runs.
        dataSource.removeItem(findItem(id)!!)
            .also { refreshItems() }
    }

    override suspend fun refreshItemFlags(
        id: String,
        removed: Boolean,
        endTransitionTime: Long,
    ) {
        dataSource.setItemActive(
            id = id,
            active = removed,
            activatedAt = endTransitionTime,
        )
            .also { refreshItems() }
    }

    // Loads the items once if nothing is cached yet, then follows the cached list.
    override fun observeHasItems(): Flow<List<GfxItem>> = flow {
        val isEmpty = itemsState.replayCache.isEmpty()
        if (isEmpty) refreshItems()
        // The Boolean is discarded by flatMapLatest, which switches to itemsState; it only ensures
        // the initial load finishes first.
        emit(!isEmpty)
    }.flatMapLatest { itemsState }

    suspend fun refreshItems() {
        itemsState.emit(dataSource.getItems())
    }
}
