package unnamed

import com.ralvalix.ce.ui.production.ProductionViewModel
import io.reactivex.functions.Consumer

/**
 * Hands each batch of source statistics to the view model's debug info list.
 */
class StatisticsObserver(private val viewModel: ProductionViewModel) : Consumer<List<MediaSourceSnapshot?>> {
    override fun accept(snapshots: List<MediaSourceSnapshot?>) {
        viewModel.debugInfo.castAndSet(snapshots)
    }
}
