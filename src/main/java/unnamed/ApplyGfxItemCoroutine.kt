/*
 * Builds the edited GFX item, saves it together with the previously current item through the
 * create-or-update use case, then clears loading and returns to the GFX tab.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel

// Applies the edited GFX item, then stops loading and switches back to the GFX tab.
suspend fun applyGfxItem(viewModel: GfxLayoutViewModel) {
    // Logo items throw before anything is saved, so loading is never cleared for them; the casts
    // assume buildGfxItem returns the same kind as gfxItem.
    when (viewModel.gfxItem) {
        is GfxLogo -> throw NotImplementedError()
        is GfxLowerThird -> viewModel.buildGfxItem() as GfxLowerThird
        is GfxOverShoulder -> viewModel.buildGfxItem() as GfxOverShoulder
    }.also { gfxItem ->
        viewModel.createOrUpdateGfxItemUseCase(
            LogoRepository.Parameters(
                newGfxItem = gfxItem,
                oldGfxItem = viewModel.currentItem,
            )
        )
        viewModel.isLoading.castAndSet(false)
        viewModel.dispatch(
            ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.GFX)
        )

    }
}
