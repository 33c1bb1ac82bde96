/*
 * Builds a CameraListAdapter whose callbacks record taps as strings, binds one device row through
 * onCreateViewHolder and onBindViewHolder, and checks the row's firmware text and visibilities for
 * each CameraState. The action button goes to onItemClicked and the firmware state text goes to
 * onStatusClicked, and both are recorded in the order they happen.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A camera row of the list, inflated through the app's data-binding mapper, shows its firmware state and routes its taps. */
@RunWith(RobolectricTestRunner::class)
class CameraListAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by both callbacks, so the order of the two taps can be asserted as one list.
     */
    private val tapped = mutableListOf<String>()
    private val adapter = CameraListAdapter(object : CameraListAdapter.CameraListCallbacks {
        override val onItemClicked: (MevoListItem) -> Unit = { tapped += "connect ${it.label}" }
        override val onStatusClicked: (MevoListItem) -> Unit = { tapped += "status ${it.label}" }
    })

    /**
     * Every row is the same camera except for its firmware state, so any difference in the view
     * comes from status alone.
     */
    private fun row(status: CameraState) = MevoListItem.MevoDeviceItem("MC0021234", "Desk camera", R.drawable.img_mevo_plus_small,
        80, R.drawable.ic_battery_full, "1.2.3", R.string.connect, 0, false, true, true,
        R.drawable.card_icon_signal_full, CameraMode.STA, "Studio", true, status)

    private fun show(item: MevoListItem.MevoDeviceItem): ListItemCameraBinding {
        adapter.setItems(listOf(item))
        // A bare FrameLayout serves as the parent, and the view type is taken from position 0 of
        // the items just set.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // executePendingBindings applies the binding now; data binding would otherwise defer it.
        return (holder as CameraListAdapter.CameraViewHolder).binding.apply { executePendingBindings() }
    }

    @Test
    fun rowShowsWhyTheUpdateFailedAndHidesItsButtonWhileRebooting() {
        val failed = show(row(CameraState.Failed.WrongPassword))
        assertEquals(context.getString(R.string.update_failed_wrong_password), failed.fwStateTextView.text.toString())
        assertEquals(View.VISIBLE, failed.actionButton.visibility)
        // Per the expected strings, the row's label is its serial, MC0021234.
        failed.actionButton.performClick()
        failed.fwStateTextView.performClick()
        assertEquals(listOf("connect MC0021234", "status MC0021234"), tapped)

        val rebooting = show(row(CameraState.Rebooting))
        assertEquals(context.getString(R.string.rebooting), rebooting.fwStateTextView.text.toString())
        // While the camera reboots, the action button is gone and the progress bar shows.
        assertEquals(View.GONE, rebooting.actionButton.visibility)
        assertEquals(View.VISIBLE, rebooting.fwProgressBar.visibility)
    }
}
