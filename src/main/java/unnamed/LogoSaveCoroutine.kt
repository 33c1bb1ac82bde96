/*
 * Saves the edited logo through the create-or-update use case, then clears the loading flag and
 * opens the GFX production tab.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel

suspend fun LogoDetailViewModel.saveLogo(logo: LogoDetailViewState) {
	// The receiver's logo is the previously stored one, while the parameter named logo is the
	// edited view state.
	val logoData = this.logo

	// Keeps the stored logo's createdAt, or 0 when nothing was stored.
	val newLogo = GfxLogo(
		align = logo.align,
		sourcePath = logo.imagePath,
		createdAt = logoData?.createdAt ?: 0
	)

	createOrUpdateGfxItemUseCase(
		LogoRepository.Parameters(newLogo, logoData)
	)

	// Runs only after the suspending save returns, so loading stays on for the whole save.
	isLoading.castAndSet(false)

	dispatch(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.GFX))
}
