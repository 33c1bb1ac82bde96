/*
 * Turns a stream of graphics items into UI rows for the list screen and activates or deactivates
 * graphics on request. The init block collects the observed resource stream for the whole view
 * model lifetime and replaces gfxListItems with each successful list. The fragment reads that
 * state flow. Graphic selection goes through SelectGfxLambda on viewModelScope.
 */
package com.ralvalix.ce.ui.production.gfx

import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.multicam.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.GfxListItemUi
import unnamed.Resource
import unnamed.SelectGfxLambda
import unnamed.MixerSettings
import unnamed.GfxItemLoadUseCase as RemoveGfxItemUseCase
import unnamed.UpdateGfxItemUseCase

class GfxListViewModel(
    private val observeGfxItemListUseCase: MixerSettings,
    val activateGfxItemUseCase: UpdateGfxItemUseCase,
    val removeGfxItemUseCase: RemoveGfxItemUseCase
) : BaseViewModel() {

    /**
     * Starts empty, so the list shows no rows until the first successful resource arrives.
     */
    val gfxListItems = MutableStateFlow<List<GfxListItemUi>>(emptyList())

    init {
        viewModelScope.launch {
            // Resources that are not Success, or have null data, are skipped, and the previous
            // list stays on screen.
            observeGfxItemListUseCase().collect { resource ->
                val items = (resource as? Resource.Success)?.data
                if (items != null) {
                    // The when has no else branch, so the item type must be sealed with these
                    // three subtypes. A lower third gets the text icon, and a logo or
                    // over-shoulder gets the image icon. linked is always false.
                    gfxListItems.value = items.map { item ->
                        GfxListItemUi(
                            gfxItem = item,
                            typeRes = when (item) {
                                is GfxLowerThird -> R.drawable.ic_gfx_type_text
                                is GfxLogo, is GfxOverShoulder -> R.drawable.ic_gfx_type_image
                            },
                            linked = false,
                            active = item.active
                        )
                    }
                }
            }
        }
    }

    /** Activates the graphic (it becomes a mixer source) or deactivates it. */
    fun selectScene(id: String, enabled: Boolean) {
        // Each call starts its own coroutine, which is cancelled when the view model is cleared.
        viewModelScope.launch { SelectGfxLambda(this@GfxListViewModel, id, enabled)() }
    }
}
