package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import kotlinx.coroutines.flow.Flow

/**
 * The graphics items the screens and use cases see; every change refreshes the cached list.
 */
interface GfxItemRepository {
    suspend fun fetchAllItems(): List<GfxItem>
    suspend fun addItem(item: GfxItem): String
    suspend fun findItem(id: String): GfxItem?
    suspend fun updateItem(id: String, alignment: Alignment)
    suspend fun emitItem(id: String)
    suspend fun refreshItemFlags(id: String, removed: Boolean, endTransitionTime: Long)
    fun observeHasItems(): Flow<List<GfxItem>>
}
