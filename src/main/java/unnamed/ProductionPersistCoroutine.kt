/*
 * Suspending call that runs the production view model's use case once.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionViewModel

internal class ProductionPersistCoroutine(val viewModel: ProductionViewModel) {
	internal suspend operator fun invoke(){
		viewModel.useCase.execute()
	}
}
