/*
 * Turns the edge wipe settings stream into LiveData for the fragment, exposing the raw results as
 * alignmentResult and the mapped view state as uiState.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.edgewipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.EdgeWipeViewState
import unnamed.ObserveEdgeWipeSettingsUseCase
import unnamed.ResetEdgeWipeSettingsUseCase
import unnamed.Resource
import unnamed.UpdateEdgeWipeSettingsUseCase
import unnamed.VideoTransition
import unnamed.invoke
import unnamed.mapEdgeWipeState

class EdgeWipeViewModel(
    observeCrossFadeSettingsUseCase: ObserveEdgeWipeSettingsUseCase,
    val updateSettingsUseCase: UpdateEdgeWipeSettingsUseCase,
    val resetSettingsUseCase: ResetEdgeWipeSettingsUseCase
) : BaseViewModel() {

    /**
     * asLiveData collects only while observed. The fragment's uiState observer keeps it active,
     * which is what lets alignmentListener read its current value.
     */
    val alignmentResult: LiveData<Resource<VideoTransition, Exception>> =
        observeCrossFadeSettingsUseCase().asLiveData()

    /**
     * Each new Resource starts a fresh liveData block that emits one mapped state.
     */
    val uiState: LiveData<EdgeWipeViewState> = alignmentResult.switchMap { resource ->
        liveData { emit(resource.mapEdgeWipeState()) }
    }

}
