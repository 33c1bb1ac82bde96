/*
 * Holds the corner alignment being edited for one graphics item and builds the item to save from
 * it. On creation it fetches the stored copy when the item has an id, takes its align and keeps it
 * for createdAt, and it starts the preview bitmap load in a separate coroutine.
 */
package com.ralvalix.multicam.gfx.layout

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.GfxLayoutViewState
import unnamed.LogoRepository
import unnamed.LogoUploader
import unnamed.LowerThirdPreviewUseCase
import androidx.lifecycle.MutableLiveData
import unnamed.OverShoulderPreviewUseCase
import unnamed.Resource
import unnamed.castAndSet
import kotlinx.coroutines.launch
import unnamed.valueOrThrow
import androidx.lifecycle.viewModelScope
import unnamed.loadGfxBitmap

class GfxLayoutViewModel(
    val gfxItem: GfxItem,
    val createOrUpdateGfxItemUseCase: LogoRepository,
    val createGfxOverShoulderPreviewUseCase: OverShoulderPreviewUseCase,
    val createGfxLowerThirdPreviewUseCase: LowerThirdPreviewUseCase,
    private val getGfxItemByIdUseCase: LogoUploader,
) : BaseViewModel() {
    var currentItem: GfxItem? = null

    val viewState: LiveData<GfxLayoutViewState> = MutableLiveData(GfxLayoutViewState(align = gfxItem.align))
    val isLoading: LiveData<Boolean> = MutableLiveData(false)

    init {
        // Items with an empty id keep the align passed in; for other items, a failed fetch also
        // leaves that align in place.
        if (gfxItem.id.isNotEmpty()) {

            viewModelScope.launch {
                when (val response = getGfxItemByIdUseCase(gfxItem.id)) {
                    is Resource.Success -> {
                        currentItem = response.data
                        viewState.castAndSet(GfxLayoutViewState(align = response.data.align))
                    }
                    else -> Unit
                }
            }
        }
        viewModelScope.launch { loadGfxBitmap() }
    }

    /**
     * Copies the input item with the align currently shown and the stored createdAt, which falls
     * back to 0L when nothing was fetched.
     */
    fun buildGfxItem(): GfxItem =
        gfxItem.copyBase(
            id = gfxItem.id,
            align = viewState.valueOrThrow().align,
            createdAt = currentItem?.createdAt ?: 0L
        )

    fun updateViewState(update: (current: GfxLayoutViewState) -> GfxLayoutViewState) {
        // Does nothing while viewState holds null; otherwise it writes back the result of update.
        viewState.value?.also {
            viewState.castAndSet(update(it))
        }
    }
}
