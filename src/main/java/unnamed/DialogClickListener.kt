/*
 * Adapts a Kotlin function to Android's dialog click listener, passing the dialog and which-value
 * straight through.
 */
package unnamed

import android.content.DialogInterface

class DialogClickListener(private val action: (DialogInterface, Int) -> Unit) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int) { action(dialog, which) }
}
