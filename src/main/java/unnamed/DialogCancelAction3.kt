/*
 * A reusable callback that cancels the dialog it receives.
 */
package unnamed

import android.content.DialogInterface

object DialogCancelAction3 : Function1<DialogInterface, Unit> {
    override fun invoke(di: DialogInterface) {
        di.cancel()
    }
}
