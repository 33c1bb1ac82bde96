/*
 * A dialog click callback that sends ConfirmAction to the held image edit fragment through its
 * BaseFragment handleAction.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment

class GfxEditDialogClickListener(
    val fragment: GfxImageEditFragment
) : Function1<DialogInterface, Unit> {
    /**
     * The clicked dialog is neither read nor dismissed here.
     */
    override fun invoke(dialog: DialogInterface) {
        val baseFragment: BaseFragment = fragment
        val tag = GfxImageEditFragment.TAG
        baseFragment.handleAction(ConfirmAction)
    }
}
