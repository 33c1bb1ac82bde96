/*
 * Loads an existing over-shoulder graphic when a non-empty id is given, copies its fields into
 * observable view state, and rebuilds a preview bitmap from that state. Callers edit the state
 * through updateViewState, then call refresh. Refresh requests pass through a one-slot channel and
 * are debounced by 50 ms before updatePreview runs in viewModelScope. The preview is built by
 * turning the current state back into a GfxOverShoulder, so it always reflects the latest edits
 * rather than the loaded object.
 */
package com.ralvalix.multicam.gfx.overshoulder

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AlignType
import unnamed.LiveState
import unnamed.LogoRepository
import unnamed.LogoUploader
import unnamed.OverShoulderPreviewUseCase
import unnamed.Resource
import unnamed.castAndSet
import unnamed.toGfxOverShoulder
import unnamed.valueOrThrow

class OverShoulderDetailViewModel(
    private val fullScreen: Boolean,
    val gfxId: String,
    val createOrUpdateGfxItemUseCase: LogoRepository,
    private val getGfxItemByIdUseCase: LogoUploader,
    private val createGfxOverShoulderPreviewUseCase: OverShoulderPreviewUseCase
) : BaseViewModel() {
    /**
     * Stays null when gfxId is empty or the lookup does not return a successful GfxOverShoulder.
     */
    var overShoulder: GfxOverShoulder? = null

    /**
     * Starts from a state holding only the fullScreen flag and is written through castAndSet.
     */
    val viewState: LiveData<LiveState> = MutableLiveData(defaultViewState())
    val loading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * With room for one buffered item, trySend fails while a request is already queued, so a burst
     * of refresh calls collapses into one.
     */
    private val refreshTrigger = Channel<Unit>(1)

    init {
        // An empty id means a new graphic, so nothing is loaded and the default state stays.
        if (gfxId.isNotEmpty()) {
            viewModelScope.launch {
                (getGfxItemByIdUseCase(gfxId) as? Resource.Success<*>)?.data?.let { logo ->
                    (logo as? GfxOverShoulder)?.also { shoulder ->
                        overShoulder = shoulder
                        // When an image path is present, the background color is stored as 0, so
                        // the image takes over; an empty path keeps the saved color.
                        viewState.castAndSet(
                            LiveState(
                                fullScreen = shoulder.align == AlignType.FULLSCREEN,
                                text = shoulder.text,
                                textColor = shoulder.textColor,
                                verticalAlign = shoulder.textVerticalAlign,
                                textHorizontalAlign = shoulder.textHorizontalAlign,
                                backgroundColor = if (shoulder.backgroundImagePath.isEmpty()) shoulder.backgroundColor else 0,
                                backgroundColorAlphaProgress = shoulder.backgroundColorAlphaPercent,
                                backgroundImage = shoulder.backgroundImagePath
                            )
                        )
                    }
                }
            }
        }

        // Rebuild the preview once refresh requests settle down
        refreshTrigger.receiveAsFlow()
            .debounce(50L)
            .onEach { updatePreview() }
            .launchIn(viewModelScope)

    }

    private fun defaultViewState(): LiveState = LiveState(fullScreen = fullScreen)

    /**
     * If the use case does not succeed, the previous preview is left in place; valueOrThrow fails
     * when the state has no value.
     */
    suspend fun updatePreview() {
        val result = createGfxOverShoulderPreviewUseCase(
            OverShoulderPreviewUseCase.Params(
                overShoulder = viewState.valueOrThrow().toGfxOverShoulder(),
                showTextHint = true
            )
        )
        if (result is Resource.Success) {
            val bitmap = result.data as Bitmap
            updateViewState { it.copy(preview = bitmap) }
        }
    }

    /**
     * Returns at once; the preview is rebuilt 50 ms after the last of a quick run of calls.
     */
    fun refresh() {
        refreshTrigger.trySend(Unit)
    }

    /**
     * If the state has no value, update is never called and nothing changes.
     */
    fun updateViewState(update: (LiveState) -> LiveState) {
        viewState.value?.also { state ->
            viewState.castAndSet(update(state))
        }
    }

}
