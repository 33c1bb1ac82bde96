/*
 * Holds the lower-third editor state in a LiveData and renders its preview bitmap. On creation it
 * loads the stored item when gfxId is not empty. It also collects a one-slot channel through a 50
 * ms debounce, so a burst of requestUpdate calls produces a single renderPreview, which converts
 * the current state and copies a successful result back into it.
 */
package com.ralvalix.multicam.gfx.lowerthird

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.LowerThirdPreviewUseCase as CreateGfxPreviewUseCase
import unnamed.LogoUploader as GetGfxItemByIdUseCase
import unnamed.LowerThirdDetailViewState
import unnamed.Resource
import unnamed.castAndSet
import unnamed.toGfxLowerThird
import unnamed.valueOrThrow

class LowerThirdDetailViewModel(
    val gfxId: String,
    val getGfxItemByIdUseCase: GetGfxItemByIdUseCase,
    val createGfxLowerThirdPreviewUseCase: CreateGfxPreviewUseCase
) : BaseViewModel() {

    val viewState: LiveData<LowerThirdDetailViewState> = MutableLiveData(LowerThirdDetailViewState())
    /**
     * With capacity 1 and trySend, any further send fails and is dropped while one signal is
     * buffered; the signals carry no data, so dropping one loses nothing.
     */
    val updateTrigger = Channel<Unit>(1)

    init {
        // An empty gfxId skips loading and keeps the default state; a failed result, or one whose
        // data is not a GfxLowerThird, also leaves it unchanged.
        if (gfxId.isNotEmpty()) {
            viewModelScope.launch {
                getGfxItemByIdUseCase(gfxId).let { result ->
                    if (result is Resource.Success && result.data is GfxLowerThird) {
                        viewState.castAndSet(LowerThirdDetailViewState(
                            titleText = result.data.titleText,
                            subtitleText = result.data.subtitleText,
                            twoLine = result.data.hasSubtitle,
                            textColor = result.data.textColor,
                            backgroundColor = result.data.backgroundColor,
                            backgroundColorAlphaPercent = result.data.backgroundColorAlphaPercent,
                            imagePath = result.data.imagePath,
                            withImage = result.data.withImage))
                    }
                }
            }
        }
        // update requests are debounced before the preview is rendered
        updateTrigger.receiveAsFlow().debounce(50).onEach { renderPreview() }.launchIn(viewModelScope)
    }

    /**
     * Only a Success result changes the state, and only previewBitmap. The copy is applied to the
     * value current when rendering finishes, so edits made during the render are kept.
     */
    suspend fun renderPreview() {
        viewState.valueOrThrow().run {
            createGfxLowerThirdPreviewUseCase(
                CreateGfxPreviewUseCase.Params(
                    toGfxLowerThird(""),
                    true
                )
            ).let { result ->
                if (result is Resource.Success) {
                    updateViewState {
                        it.copy(previewBitmap = result.data)
                    }
                }
            }
        }
    }

    fun requestUpdate() { updateTrigger.trySend(Unit) }

    fun updateViewState(update: (LowerThirdDetailViewState) -> LowerThirdDetailViewState) {
        // Returns without changing anything when the LiveData holds null.
        val state = viewState.value ?: return
        viewState.castAndSet(update(state))
    }
}
