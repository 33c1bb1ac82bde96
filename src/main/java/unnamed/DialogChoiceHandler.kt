/*
 * Runs when the analytics dialog closes. A choice of 0 turns analytics on, 1 turns it off, and any
 * other value throws.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.main.MainActivity

class DialogChoiceHandler(private val choice: Int, private val activity: MainActivity) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        when (choice) {
            0 -> activity.viewModel.setAnalyticsEnabled(true)
            1 -> activity.viewModel.setAnalyticsEnabled(false)
            else -> throw NullPointerException()
        }
    }
}
