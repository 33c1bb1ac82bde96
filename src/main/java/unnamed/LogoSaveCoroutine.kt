package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel

suspend fun LogoDetailViewModel.saveLogo(logo: LogoDetailViewState) {
	// A null current logo means a new logo is being saved.
	val logoData = currentLogo

	val newLogo = GfxLogo(
		align = logo.align,
		sourcePath = logo.imagePath,
		createdAt = logoData?.createdAt ?: 0
	)

	logoRepository.execute(
		LogoRepository.SaveRequest(newLogo, logoData)
	)

	// Loading is cleared only after the save returns; the GFX tab is shown afterwards.
	castAndSet(loading, false)

	dispatch(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.GFX))
}
