/*
 * UI row model wrapping a graphics item with its typeRes value and linked and active flags.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem

data class GfxListItemUi(
    val gfxItem: GfxItem,
    val typeRes: Int,
    val linked: Boolean,
    val active: Boolean
)
