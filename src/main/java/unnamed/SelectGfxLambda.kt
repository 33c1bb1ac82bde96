/*
 * Suspending action that asks the view model's use case to set the named graphics item to the
 * given enabled state.
 */
package unnamed

import com.ralvalix.ce.ui.production.gfx.GfxListViewModel

class SelectGfxLambda(private val viewModel: GfxListViewModel, private val gfxName: String, private val enabled: Boolean) {
    suspend operator fun invoke() {
        viewModel.activateGfxItemUseCase.execute(
            UpdateGfxItemUseCase.Params(gfxName, enabled)
        )
    }
}
