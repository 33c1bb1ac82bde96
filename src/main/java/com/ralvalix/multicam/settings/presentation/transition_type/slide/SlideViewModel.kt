/*
 * Exposes the slide settings stream to SlideSettingsFragment, both as raw results and as mapped
 * view state.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.slide

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.ObserveSlideSettingsUseCase
import unnamed.ResetSlideSettingsUseCase
import unnamed.Resource
import unnamed.SlideViewState
import unnamed.UpdateSlideSettingsUseCase
import unnamed.VideoTransition
import unnamed.invoke
import unnamed.mapSlideState

class SlideViewModel(
    observeSettingsUseCase: ObserveSlideSettingsUseCase,
    val updateSettingsUseCase: UpdateSlideSettingsUseCase,
    val resetSettingsUseCase: ResetSlideSettingsUseCase
) : BaseViewModel() {

    /**
     * Collected from the observe use case only while it is observed. uiState's switchMap observes
     * it, so its value is filled whenever the fragment observes uiState.
     */
    val alignmentResult: LiveData<Resource<VideoTransition, Exception>> =
        observeSettingsUseCase().asLiveData()

    /**
     * Re-runs on every new Resource and emits one mapSlideState result.
     */
    val uiState: LiveData<SlideViewState> = alignmentResult.switchMap { resource ->
        liveData { emit(resource.mapSlideState()) }
    }
}
