/*
 * Stores each list it receives in the view model's items.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionViewModel
import kotlin.jvm.functions.Function1

class ProductionListObserver(
    private val viewModel: ProductionViewModel
): Function1<List<*>, Unit> {
    override fun invoke(it: List<*>) {
        // The list arrives with an unchecked element type, and castAndSet is given it unchanged.
        viewModel.items.castAndSet(it)
    }
}
