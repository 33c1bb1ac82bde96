package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel

class SaveErrorHandler<T,R>(private val viewModel: RtmpDestinationViewModel) : Mapper<String, Any> {
    /**
     * The type parameters go unused. The string serves as the destination id in a call with status
     * false for the RTMP platform.
     */
    override fun apply(t: String) =
        viewModel.destinationSelectionUseCase(
            destinationId = t,
            platform = GoLivePlatform.RTMP,
            status = false
        )

}
