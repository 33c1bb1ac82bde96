/*
 * Keeps requirementsMet in step with the checker's stream, and logs each value. The flag stays
 * false until the first emission, and the subscription is added to compositeDisposable.
 */
package com.ralvalix.ce.ui.asset

import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.CameraRequirementsChecker
import unnamed.Logger
import unnamed.subscribeSafe

class AddAssetViewModel(
    observeCameraListRequirementsUseCase: CameraRequirementsChecker
): BaseViewModel() {

    var requirementsMet = false

    init {
        observeCameraListRequirementsUseCase.observeRequirementsMet().subscribeSafe { met ->
            Logger.log("Requirements=" + met)
            requirementsMet = met
        }.addTo(compositeDisposable)
    }

}
