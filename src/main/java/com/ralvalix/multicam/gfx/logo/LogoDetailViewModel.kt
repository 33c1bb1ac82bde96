/*
 * Holds the screen state for one logo. viewState starts from the path passed in. When gfxId is
 * non-empty, a background load replaces it with the stored logo's sourcePath and align and keeps
 * the item in logo. All edits go through updateViewState.
 */
package com.ralvalix.multicam.gfx.logo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.LogoRepository as CreateOrUpdateGfxItemUseCase
import unnamed.LogoUploader as GetGfxItemByIdUseCase
import unnamed.LogoDetailViewState
import unnamed.Resource
import unnamed.castAndSet

class LogoDetailViewModel(
    private val gfxId: String,
    val path: String,
    val createOrUpdateGfxItemUseCase: CreateOrUpdateGfxItemUseCase,
    private val getGfxItemByIdUseCase: GetGfxItemByIdUseCase,
) : BaseViewModel() {
    /**
     * Stays null for a new logo, a failed load, or data that is not a GfxLogo.
     */
    var logo: GfxLogo? = null

    val viewState: LiveData<LogoDetailViewState> =
        MutableLiveData(LogoDetailViewState(imagePath = path))

    /**
     * Starts empty, so observers get nothing until the first castAndSet.
     */
    val isLoading: LiveData<Boolean> = MutableLiveData()

    init {
        if (gfxId.isNotEmpty()) {
            viewModelScope.launch {
                // A failure or a non-GfxLogo result leaves the initial state unchanged. A
                // successful load replaces the whole state, including any edit made before it
                // finished.
                when (val result = getGfxItemByIdUseCase(gfxId)) {
                    is Resource.Success<*> -> {
                        when (val item = result.data) {
                            is GfxLogo -> {
                                logo = item

                                viewState.castAndSet(
                                    LogoDetailViewState(
                                        imagePath = item.sourcePath,
                                        align = item.align,
                                    )
                                )
                            }
                            else -> { /* do nothing */ }
                        }
                    }
                    else -> { /* do nothing */ }
                }
            }
        }
    }

    /**
     * The lambda receives the current state, and its result replaces it. If the value is null,
     * nothing happens.
     */
    fun updateViewState(update: (LogoDetailViewState) -> LogoDetailViewState) {
        viewState.value?.let { viewState.castAndSet(update(it)) }
    }
}
