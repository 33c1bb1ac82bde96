/*
 * Holds the mixer and mixer settings together with an optional subscription and a map of gfx items
 * keyed by string.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem

class GfxItemStore(val multicamMixer: MulticamMixer, val observeGfxItemListUseCase: MixerSettings) {
	
    var subscription: GfxItemsSubscription? = null
    val gfxItems = mutableMapOf<String, GfxItem>()

}
