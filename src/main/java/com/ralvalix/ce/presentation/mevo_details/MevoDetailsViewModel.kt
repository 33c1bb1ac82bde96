/*
 * Drives the image adjustment screen for one camera by watching three sources keyed by its id and
 * sending user changes back. A coroutine watches the connection and dispatches ConfirmAction when
 * a state reports disconnected. Two Rx streams fill the preset and adjustment lists. Rx work goes
 * into compositeDisposable and the coroutine runs in viewModelScope, so both end when the view
 * model is cleared.
 */
package com.ralvalix.ce.presentation.mevo_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AdjustmentsHolder
import unnamed.CameraAdjustment
import unnamed.MevoAdjustmentsPresetHolder
import unnamed.MevoDependencies
import unnamed.MevoInputFlowUseCase
import unnamed.MevoVideoPreset
import unnamed.PresetRepositoryHolder
import unnamed.castAndSet
import unnamed.onIoToMain
import unnamed.ConfirmAction
import unnamed.dataOrNull
import unnamed.subscribeSafe

class MevoDetailsViewModel(
	val mevoId: String,
	private val observeMevoConnectionStateUseCase: MevoInputFlowUseCase,
	private val setAdjustmentUseCase: MevoDependencies,
	private val observeMevoVideoPresetUseCase: PresetRepositoryHolder,
	val selectVideoPresetUseCase: MevoAdjustmentsPresetHolder,
	private val observeMevoAdjustmentItemsUseCase: AdjustmentsHolder
) : BaseViewModel() {
	/**
	 * Both lists start empty, so observers get a non-null value before the first emission.
	 */
	private val _presets = MutableLiveData(emptyList<MevoVideoPreset>())
	val presets: LiveData<List<MevoVideoPreset>> = _presets
	private val _adjustments = MutableLiveData(emptyList<CameraAdjustment>())
	val adjustments: LiveData<List<CameraAdjustment>> = _adjustments

	init {
		viewModelScope.launch {
			observeMevoConnectionStateUseCase(mevoId).collect { resource ->
				resource.dataOrNull()?.let { isConnected ->
					Timber.d("Connection changed: $isConnected")
					// Each disconnected emission dispatches again; connected ones are only logged.
					if (!isConnected) {
						dispatch(ConfirmAction)
					}
				}
			}
		}
		observeMevoVideoPresetUseCase(mevoId)
			.onIoToMain()
			.subscribeSafe { presetList ->
				_presets castAndSet presetList
			}.addTo(compositeDisposable)
		
		observeMevoAdjustmentItemsUseCase(mevoId)
			.onIoToMain()
			.subscribeSafe { adjustmentList ->
				_adjustments castAndSet adjustmentList
			}.addTo(compositeDisposable)
	}
	
	/**
	 * Sends one adjustment for this camera. The success result is ignored and errors are only
	 * logged; the subscription is disposed with the view model.
	 */
	fun setAdjustment(adjustment: CameraAdjustment) {
		setAdjustmentUseCase.invoke(mevoId, adjustment)
			.onIoToMain()
			.subscribe({}, { Timber.e(it) })
			.addTo(compositeDisposable)
	}
	
}
