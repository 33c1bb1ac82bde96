/*
 * Dialog click handler that opens the warning's info URL in the fragment for types 0 and 1, while
 * any other type throws NullPointerException. The target must be non-null, or the !! operator
 * throws.
 */
package unnamed

import android.content.DialogInterface

import com.ralvalix.ce.golive.presentation.stream.StreamFragment

class StreamDialogClickListener(private val type: Int, private val fragment: StreamFragment, private val target: YoutubeSubWarning?) : Function1<DialogInterface, Unit> {
    override fun invoke(anInterface: DialogInterface) {
        if (type != 0) {
            if (type != 1) {
                throw NullPointerException()
            } else {
                fragment.openUrl(target!!.infoUrl)
            }
        } else {
            fragment.openUrl(target!!.infoUrl)
        }
    }
}
