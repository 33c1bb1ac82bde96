package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.ui.production.ProductionViewModel

/**
 * Handles a platform selection for a stop stream event. The event is propagated with a flag
 * telling whether the selected platform was YouTube.
 */
class GoLivePlatformCallback(
    private val viewModel: ProductionViewModel,
) : Function1<GoLivePlatform, Unit> {

    /**
     * Only YouTube is handled locally; every other platform sends the stop confirmation with
     * handleLocally false.
     */
    override fun invoke(platform: GoLivePlatform) {
        viewModel.events.castAndSetEvent(
            ProductionIntent.ConfirmStopStream(hasYoutube = platform == GoLivePlatform.YOUTUBE)
        )
    }
}
