/*
 * Adapts a Kotlin function to DialogInterface.OnClickListener, passing each click's dialog and
 * button index through unchanged.
 */
package unnamed

import android.content.DialogInterface

class DialogClickListener2(@JvmField val handler: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler(dialog, which)
    }
}
