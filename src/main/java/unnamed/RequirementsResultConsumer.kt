/*
 * Turns a requirements check result into a production command after logging it at debug level.
 * true dispatches ConfirmExit to the view model, and false dispatches RetryConnection.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionContainerViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

private class RequirementsResultConsumer<T>(
    private val productionViewModel: ProductionContainerViewModel
) : Consumer<Boolean> {

    override fun accept(value: Boolean) {
        Timber.d("Requirements=$value")
        if (value) {
            productionViewModel.dispatch(ProductionAction.ProductionCommand.ConfirmExit)
        } else {
            productionViewModel.dispatch(ProductionAction.ProductionCommand.RetryConnection)
        }
    }
}
