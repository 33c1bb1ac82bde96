/*
 * Copies the three validity flags from an RTMP validation result into the view model's current
 * state and keeps its destination. It does nothing while the state is still null.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel

class RtmpValidationResultHandler(
    private val viewModel: RtmpDestinationViewModel,
) : (ValidateRtmpDestinationUseCase.Result) -> Unit {
    override fun invoke(validationResult: ValidateRtmpDestinationUseCase.Result) {
        val currentState: RtmpState = viewModel.viewState.value ?: return
        viewModel.viewState.updateValue(currentState.copy(
            titleValid = validationResult.titleValid,
            urlValid = validationResult.urlValid,
            keyValid = validationResult.keyValid,
            destination = viewModel.viewState.value!!.destination
        ))
    }
}
