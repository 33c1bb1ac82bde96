/*
 * Turns the use case's flow of Resource-wrapped transition type lists into a LiveData of plain
 * lists for the fragment. Resources without data are dropped in the mapper, so observers only ever
 * receive real lists.
 */
package com.ralvalix.multicam.settings.presentation.transition_type

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.ObserveTransitionTypesUseCase
import unnamed.Resource
import unnamed.SelectTransitionTypeUseCase
import unnamed.TransitionTypeItem
import unnamed.dataOrNull

class TransitionTypeViewModel(
    observeTransitionTypesUseCase: ObserveTransitionTypesUseCase,
    val selectTransitionTypeUseCase: SelectTransitionTypeUseCase
) : BaseViewModel() {

    /**
     * runWithDefaults is called once, when the view model is built. switchMap then moves to a
     * fresh one-shot liveData for each incoming Resource.
     */
    val transitionTypes: LiveData<List<TransitionTypeItem>> = observeTransitionTypesUseCase.runWithDefaults()
            .asLiveData()
            .switchMap(TransitionTypeMapper()::apply)

    class TransitionTypeMapper : Function<Resource<List<TransitionTypeItem>, Exception>, LiveData<List<TransitionTypeItem>>> {
        override fun apply(input: Resource<List<TransitionTypeItem>, Exception>): LiveData<List<TransitionTypeItem>> =
            liveData {
                // When dataOrNull gives null, nothing is emitted, so observers keep the last list
                // they received.
                input.dataOrNull()?.let { emit(it) }
            }
    }
}
