/*
 * Suspends while the given view model's productionFlow executes.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionViewModel

class ProductionLoadCoroutine(val viewModel: ProductionViewModel) {

    suspend operator fun invoke() {
        viewModel.productionFlow.execute()
    }
}
