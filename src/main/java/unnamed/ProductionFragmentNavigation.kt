/*
 * A callback that dispatches the ClosePanel production command to the fragment's view model.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionFragment

class ProductionFragmentNavigation(
    private val fragment: ProductionFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.dispatch(ProductionAction.ProductionCommand.ClosePanel)
    }
}
