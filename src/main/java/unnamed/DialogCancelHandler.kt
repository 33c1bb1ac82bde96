/*
 * A function object that cancels whatever dialog it is given.
 */
package unnamed

import android.content.DialogInterface

object DialogCancelHandler : (DialogInterface) -> Unit {
	override fun invoke(dialog: DialogInterface) {
		dialog.cancel()
	}
}
