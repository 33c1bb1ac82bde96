/*
 * Builds a CaptureQualityViewModel. Its CaptureType comes from the first call parameter, and two
 * collaborators are resolved from the scope by type.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import com.ralvalix.ce.golive.presentation.quality.CaptureQualityViewModel

object CaptureQualityViewModelFactory : (KoinScope, ParametersHolder) -> CaptureQualityViewModel {

    override fun invoke(scope: KoinScope, params: ParametersHolder): CaptureQualityViewModel {
        // component1 reads the first parameter as the CaptureType, so callers must pass it first.
        return CaptureQualityViewModel(
            captureType = params.component1<CaptureType>(),
            getCaptureQualitiesUseCase = scope.get(AndroidContextWrapper::class, null, null),
            captureQualitySelectionUseCase = scope.get(GoLiveSettingsHolder2::class, null, null)
        )
    }
}
