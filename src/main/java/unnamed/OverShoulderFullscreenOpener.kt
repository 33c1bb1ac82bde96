/*
 * Builds a fullscreen-aligned graphic from the navigator's current over-shoulder and saves it
 * through the view model's create-or-update use case. It then clears the loading flag and switches
 * production to the GFX tab.
 */
package unnamed

import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel
import unnamed.LiveState as OverShoulderDetailNavigator

class OverShoulderFullscreenOpener(
    val viewModel: OverShoulderDetailViewModel,
    val navigator: OverShoulderDetailNavigator,
) {
    suspend fun open() {
        // Keeps the creation time of the current over-shoulder, if there is one
        val selectedOverShoulder = navigator.toGfxOverShoulder(
            align = AlignType.FULLSCREEN,
            createdAt = viewModel.overShoulder?.createdAt ?: 0L,
        )
        // The existing item goes in as the second parameter and is null when there is no current
        // over-shoulder.
        viewModel.createOrUpdateGfxItemUseCase(LogoRepository.Parameters(selectedOverShoulder, viewModel.overShoulder))
        viewModel.loading.castAndSet(false)
        viewModel.dispatch(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.GFX))
    }
}
