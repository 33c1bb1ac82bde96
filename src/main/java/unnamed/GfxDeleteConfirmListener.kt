/*
 * Dialog callback that ignores the dialog and launches GfxListLoadCoroutine for the stored gfx id
 * in the fragment view model's viewModelScope. The work is therefore cancelled when that model is
 * cleared.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.ralvalix.ce.ui.production.gfx.GfxListFragment

class GfxDeleteConfirmListener(private val fragment: GfxListFragment,
                               private val gfxId: String) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        val model = fragment.viewModel
        model.viewModelScope.launch { GfxListLoadCoroutine(model, gfxId).run() }
    }
}
