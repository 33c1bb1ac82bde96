package unnamed

import android.content.DialogInterface

import com.ralvalix.ce.ui.production.gfx.GfxListFragment

class GfxDeleteConfirmListener(private val fragment: GfxListFragment,
                               private val gfxId: String) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        val model = fragment.model
        // The flag 3 and the nulls are passed as-is; the load coroutine runs in the model's scope
        // for gfxId.
        PrerequisiteCoroutine.launch(model.coroutineScope, null, null, GfxListLoadCoroutine(model, gfxId, null), 3, null)
    }
}
