package unnamed

import com.ralvalix.ce.golive.presentation.stream.StreamViewModel
import io.reactivex.functions.Action

/**
 * Reloads the stream screen's destinations (after a destination was chosen).
 */
class RefreshDestinationsAction(private val viewModel: StreamViewModel) : Action {
    override fun run() = viewModel.updateStreamDestinations()
}
