/*
 * Each invocation hands ProductionCommand.SaveDraft to the fragment's handleAction.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionFragment

class ProductionNavigationLambda(private val fragment: ProductionFragment): () -> Unit {
    override fun invoke() {
        fragment.handleAction(ProductionAction.ProductionCommand.SaveDraft)
    }
}
