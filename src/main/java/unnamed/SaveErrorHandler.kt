/*
 * Rx mapper that turns a destination id into a Completable selecting that id as the only RTMP
 * destination, with multi-selection off.
 */
package unnamed

import io.reactivex.Completable
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel

internal class SaveErrorHandler<T,R>(private val viewModel: RtmpDestinationViewModel) : Mapper<String, Completable> {
    override fun apply(t: String) =
        viewModel.destinationSelectionUseCase.selectDestination(
            id = t,
            platform = GoLivePlatform.RTMP,
            multiSelection = false
        )

}
