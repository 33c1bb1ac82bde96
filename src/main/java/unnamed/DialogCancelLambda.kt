/*
 * One shared function object that cancels whatever dialog it receives.
 */
package unnamed

import android.content.DialogInterface

object DialogCancelLambda : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) { dialog.cancel() }
}
