/*
 * Renders a preview bitmap for the layout view model's current graphic and stores it in the view
 * state. The item's runtime type picks the path: over-the-shoulder and lower-third items are
 * rebuilt and passed to their own preview use case, logos throw NotImplementedError, and any other
 * type does nothing.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel

suspend fun GfxLayoutViewModel.loadGfxBitmap() {
    val gfxItem = gfxItem
    with(gfxItem) {
        when (this) {
            is GfxLogo         -> throw NotImplementedError()
            is GfxOverShoulder -> {
                val gfxItem = buildGfxItem()
                // The cast relies on buildGfxItem returning the same subtype and throws otherwise;
                // a result that is not Success leaves the earlier preview in place.
                val result =
                    createGfxOverShoulderPreviewUseCase(OverShoulderPreviewUseCase.Params(
                        gfxItem as GfxOverShoulder, false))
                if (result is Resource.Success)
                    updateViewState { it.copy(previewBitmap = result.data) }
            }
            is GfxLowerThird   -> {
                val item = buildGfxItem()
                val r =
                    createGfxLowerThirdPreviewUseCase(LowerThirdPreviewUseCase.Params(
                        item as GfxLowerThird, false))
                if (r is Resource.Success)
                    updateViewState {
                        it.copy(
                            previewBitmap = r.data)
                    }
            }
            else               -> {
            }//noop
        }
    }
}
