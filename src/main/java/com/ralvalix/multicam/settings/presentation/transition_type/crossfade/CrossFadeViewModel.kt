/*
 * Exposes the cross-fade transition settings in two forms. settings carries the raw Resource, and
 * settingsState wraps only the loaded VideoTransition in a CrossFadeSettingsState. The update and
 * reset use cases are public fields and are not called within this class.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.crossfade

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.CrossFadeSettingsState
import unnamed.ObserveCrossFadeSettingsUseCase
import unnamed.Resource
import unnamed.SendConfigOnTransitionUseCase
import unnamed.TransitionTypeInitializer
import unnamed.VideoTransition
import unnamed.dataOrNull

class CrossFadeViewModel(
    observeCrossFadeSettingsUseCase: ObserveCrossFadeSettingsUseCase,
    val updateCrossFadeSettingsUseCase: SendConfigOnTransitionUseCase,
    val resetCrossFadeSettingsUseCase: TransitionTypeInitializer
) : BaseViewModel() {

    /**
     * settingsState is derived from this same LiveData, so one upstream collection feeds both, and
     * observers of settings can also see Resources that hold no data.
     */
    val settings: LiveData<Resource<VideoTransition, Exception>> =
        observeCrossFadeSettingsUseCase.runWithDefaults().asLiveData()

    val settingsState: LiveData<CrossFadeSettingsState> = settings.switchMap(CrossFadeStateMapper()::apply)

    class CrossFadeStateMapper : Function<Resource<VideoTransition, Exception>, LiveData<CrossFadeSettingsState>> {
        override fun apply(input: Resource<VideoTransition, Exception>): LiveData<CrossFadeSettingsState> =
            liveData {
                // A Resource without data emits nothing, so settingsState keeps its previous value
                // instead of being cleared.
                input.dataOrNull()?.let { emit(CrossFadeSettingsState(it)) }
            }
    }
}
