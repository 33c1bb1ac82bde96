package unnamed

import android.content.DialogInterface

/**
 * Cancels whatever dialog it is handed, as a stateless function.
 */
object DialogCancelAction2 : (DialogInterface) -> Unit {
    override fun invoke(itf: DialogInterface) {
        itf.cancel()
    }
}
