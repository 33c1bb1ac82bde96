package unnamed

import android.view.View
import android.widget.PopupWindow
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.ui.production.gfx.GfxListFragment
import com.ralvalix.multicam.R

/**
 * action picks the branch of a graphic's popup: 0 opens its editor, 1 links it to a scene, 2 asks to
 * remove it. Each branch closes the popup.
 */
class GfxPopupActionListener(
    private val action: Int,
    private val fragment: GfxListFragment,
    private val item: GfxListItemUi,
    private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val gfx = item.gfxItem
                fragment.viewModel.dispatch(
                    when (gfx) {
                        is GfxLowerThird -> ProductionAction.ProductionCommand.EditLowerThird(gfx.id)
                        is GfxLogo -> ProductionAction.ProductionCommand.EditLogo(gfx.id, gfx.sourcePath)
                        is GfxOverShoulder -> ProductionAction.ProductionCommand.EditOverShoulder(gfx.id, gfx.align == AlignType.FULLSCREEN)
                    }
                )
            }
            // LEFT OUT until scene links exist: nothing in the tree links a graphic to a scene
            // (GfxListItemUi.linked is always false).
            1 -> Unit
            2 -> fragment.showAlertDialog(
                messageRes = R.string.gfx_remove_message,
                positiveButtonRes = R.string.yes,
                positiveAction = GfxDeleteConfirmListener(fragment, item.gfxItem.id),
                negativeButtonRes = R.string.no
            ).also { fragment.autoClosable(it) }
        }
        popup.dismiss()
    }
}
