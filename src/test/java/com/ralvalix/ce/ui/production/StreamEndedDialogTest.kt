/*
 * Shows StreamEndedDialog in a bare FragmentActivity and checks that it is visible, not
 * cancelable, titled with stream_has_stopped and has an OK positive button. The AppCompat theme
 * lets the dialog build as an AppCompat AlertDialog, which the cast below relies on.
 * executePendingTransactions commits the show at once, and idling the main looper lets the dialog
 * appear, so requireDialog can be read right away.
 */
package com.ralvalix.ce.ui.production

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StreamEndedDialogTest {

    @Test
    fun streamEndedDialogShowsItsTitleAndCannotBeCancelled() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val dialogFragment = StreamEndedDialog()

        dialogFragment.show(activity.supportFragmentManager, "streamEnded")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog: Dialog = dialogFragment.requireDialog()
        assertTrue(dialog.isShowing)
        assertFalse(dialogFragment.isCancelable)
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(activity.getString(R.string.stream_has_stopped), title!!.text.toString())
        assertEquals(
            activity.getString(R.string.ok),
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text.toString()
        )
    }
}
