package com.ralvalix.ce.presentation.mevo_settings

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import camera.CameraStandIn
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInput
import unnamed.MevoInputRepository
import unnamed.ProductionAction

/**
 * The name, quick-action and light-ring rows of the camera settings screen open their dialogs; a choice is stored on the
 * camera and the reopened screen shows it again (row and dialog).
 */
@RunWith(RobolectricTestRunner::class)
class MevoSettingsDialogsTest {

    // A Mevo Plus (model 002).
    private val camera = CameraStandIn().start(0).also { it.settings["serial_number"] = "SI0020012346" }
    private val serial get() = camera.settings["serial_number"] as String
    /**
     * Set in start, which runs before each test; every helper below depends on it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        meetCameraRequirements()
        serveDiscoveryService()
        connectStandIn(camera)
        // Input 0 in the CONNECTED state is what lets the settings screen open for this serial.
        GlobalContext.get().get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
        // setup() runs the activity through its create, start and resume stages.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        GlobalContext.get().get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    private fun openSettings(): MevoSettingsFragment {
        // handleEvent must return true for the navigation event, or the test fails at once.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ProductionToMevoSettings(serial)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // Waits for a view, not only for the fragment's type, because the binding used by the
        // tests needs the view to exist.
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? MevoSettingsFragment)?.view != null }
        val fragment = host.childFragmentManager.primaryNavigationFragment as MevoSettingsFragment
        // A non-null view state means the camera's settings have been read, so the rows show real
        // values.
        awaitUntil { fragment.viewModel.viewState.value != null }
        return fragment
    }

    private fun reopenSettings(): MevoSettingsFragment {
        // Popping the root controller's back stack removes the settings screen; openSettings then
        // opens a new one, whose rows must show what is now stored on the camera.
        activity.navigationEventHandler.findRootNavController()!!.popBackStack()
        return openSettings()
    }

    private fun latestDialog(): AlertDialog {
        // Waits until the most recent dialog is an AlertDialog that is showing, so an earlier
        // dialog that is already closed is not returned.
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Taps the option with this title in the open single-choice dialog. */
    private fun choose(title: String) {
        val list = latestDialog().listView
        // first throws if no option carries this title, which fails the test with the missing
        // choice. Titles are compared through toString of the adapter's items.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // performItemClick with a null view still calls the list's item click listener for that
        // position.
        list.performItemClick(null, position, position.toLong())
    }

    /**
     * checkedItemPosition is the option the single-choice dialog marks as chosen.
     */
    private fun checkedTitle(): String = latestDialog().listView.let { it.adapter.getItem(it.checkedItemPosition).toString() }

    @Test
    fun lightRingModeAndColourAreStoredAndShownAgain() {
        var fragment = openSettings()
        fragment.binding.lightRingModeItemView.performClick()
        assertEquals("On", checkedTitle())
        choose("Stealth mode")
        // "Stealth mode" is stored as led_mode 2, read back as the Double 2.0.
        awaitUntil(60) { camera.settings["led_mode"] == 2.0 }
        fragment.binding.lightRingColor.performClick()
        choose("Green")
        // "Green" is stored as identify_animation 2.0.
        awaitUntil(60) { camera.settings["identify_animation"] == 2.0 }

        fragment = reopenSettings()
        // The reopened screen must show both choices in its row subtitles, read back from the
        // camera.
        awaitUntil { fragment.binding.lightRingModeItemView.subtitleText == "Stealth mode" }
        assertEquals("Green", fragment.binding.lightRingColor.subtitleText)
        fragment.binding.lightRingModeItemView.performClick()
        // The reopened dialog checks the stored mode and not the default.
        assertEquals("Stealth mode", checkedTitle())
    }

    @Test
    fun renameIsStoredAndShownAgain() {
        var fragment = openSettings()
        fragment.binding.nameItemView.performClick()
        val dialog = latestDialog()
        val input = dialog.findViewById<EditText>(R.id.inputField)!!
        assertEquals("Stand-in camera", input.text.toString())
        input.setText("  ")
        // A name of only spaces leaves Save disabled, so a blank name cannot be sent.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        input.setText("Stage left")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil(60) { camera.settings["camera_name"] == "Stage left" }

        fragment = reopenSettings()
        awaitUntil { fragment.binding.nameItemView.subtitleText == "Stage left" }
        fragment.binding.nameItemView.performClick()
        assertEquals("Stage left", latestDialog().findViewById<EditText>(R.id.inputField)!!.text.toString())
    }

    @Test
    fun quickActionIsStoredAndShownAgain() {
        var fragment = openSettings()
        fragment.binding.quickActionItemView.performClick()
        choose("Record")
        // The "Record" action is stored as power_button_action 2.0.
        awaitUntil(60) { camera.settings["power_button_action"] == 2.0 }

        fragment = reopenSettings()
        awaitUntil { fragment.binding.quickActionItemView.subtitleText == "Record" }
        fragment.binding.quickActionItemView.performClick()
        // The reopened dialog checks the stored action.
        assertEquals("Record", checkedTitle())
    }
}
