package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem

/**
 * The graphics items as the native processor keeps them: read, create, delete, place and
 * activate.
 */
interface GfxRepositoryApi {
    suspend fun getItems(): List<GfxItem>
    suspend fun getItemById(id: String): GfxItem
    suspend fun addItem(item: GfxItem): String
    suspend fun removeItem(item: GfxItem)
    suspend fun setItemAlign(id: String, align: AlignType)
    suspend fun setItemActive(id: String, active: Boolean, activatedAt: Long)
}
