/*
 * Loads dip-to-color transition settings as a Resource LiveData and derives viewState from it.
 * viewState wraps only the VideoTransition from Resources that hold data. The update and reset use
 * cases are exposed as public fields and are not called here.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.diptocolor

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.DipToColorViewState
import unnamed.ObserveDipToColorUseCase
import unnamed.ResetDipToColorUseCase
import unnamed.Resource
import unnamed.UpdateDipToColorUseCase
import unnamed.VideoTransition
import unnamed.dataOrNull

class DipToColorViewModel(
    observeUseCase: ObserveDipToColorUseCase,
    val updateSettingsUseCase: UpdateDipToColorUseCase,
    val resetSettingsUseCase: ResetDipToColorUseCase
) : BaseViewModel() {
    val settings: LiveData<Resource<VideoTransition, Exception>> =
        observeUseCase.runWithDefaults().asLiveData()

    /**
     * settings stays public as the raw source because the fragment reads its current value when a
     * colour is picked. viewState observes that same LiveData.
     */
    val viewState: LiveData<DipToColorViewState> = settings.switchMap(ViewStateMapper()::apply)

    class ViewStateMapper : Function<Resource<VideoTransition, Exception>, LiveData<DipToColorViewState>> {
        override fun apply(input: Resource<VideoTransition, Exception>): LiveData<DipToColorViewState> =
            liveData {
                // A Resource without data emits nothing, so viewState keeps its previous value.
                input.dataOrNull()?.let { emit(DipToColorViewState(it)) }
            }
    }
}
