/*
 * Reducer that sets showMicrophoneRequestDialog to true exactly when the current microphone
 * permission is not granted and copies every other field.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionViewModel

internal class ProductionStateReducer2(private val viewModel: ProductionViewModel): Function1<ProductionState, ProductionState>
{
    override fun invoke(state: ProductionState) = state.copy(showMicrophoneRequestDialog = !viewModel.microphonePermission.valueOrThrow().isGranted)
}
