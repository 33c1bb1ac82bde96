/*
 * Keeps the mixer's graphics layers in step with the gfx item list: for each successful emission
 * it removes layers whose items are gone or inactive, adds layers for new active items and moves
 * layers whose position changed. The owner's gfxItems map mirrors what the mixer holds, and other
 * Resource states are ignored. invoke suspends until the observed flow completes.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import kotlinx.coroutines.flow.collect

class UpdateGfxSourcesCoroutine(private val owner: GfxItemStore) {
  suspend operator fun invoke() {
    owner.observeGfxItemListUseCase().collect { tg ->
      when (tg) {
        is Resource.Success -> {
          val el: List<GfxItem> = tg.data
          with(owner) {
            Logger.d("updateGfxSources")
            val activeItems = el.filter { it.active }

            // Remove layers that are no longer present
            val toRemove = mutableListOf<String>()
            gfxItems.forEach {
              if (activeItems.find { item -> item.id == it.key } == null) {
                Logger.d("updateGfxSources: removeGfxSource: ${it}")
                multicamMixer.removeGfxSource(it.key)
                toRemove.add(it.key)
              }
            }
            // Keys are removed only after the loop so gfxItems is not changed while it is being
            // iterated.
            toRemove.forEach {
              gfxItems.remove(it)
            }

            // Add new layers or update existing
            activeItems.forEach {
              val item = gfxItems[it.id]
              if (item == null) {
                Logger.d("updateGfxSources: addGfxSource: ${it.id}")
                multicamMixer.addGfxSource(it.id, it.slidesDir, it.activatedAt, it.position)
                gfxItems[it.id] = it
              } else {
                // Only a position change reaches the mixer; other changes to an existing item,
                // such as slidesDir, leave both the layer and the stored item as they were.
                if (item.position != it.position) {
                  multicamMixer.updateGfxSourcePosition(it.id, it.position)
                  gfxItems[it.id] = it
                }
              }
            }
          }
        }
        else -> Unit
      }
    }
  }
}
