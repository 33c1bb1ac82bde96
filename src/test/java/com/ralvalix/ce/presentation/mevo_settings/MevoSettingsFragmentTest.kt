package com.ralvalix.ce.presentation.mevo_settings

import android.content.DialogInterface
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.core.view.children
import camera.CameraStandIn
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The camera settings screen opens through the main graph for a connected camera, a switched setting reaches the camera, and it opens the about screen. */
@RunWith(RobolectricTestRunner::class)
class MevoSettingsFragmentTest {

    // A Mevo Plus (model 002).
    private val camera = CameraStandIn().start(0).also { it.settings["serial_number"] = "SI0020012345" }
    private val serial get() = camera.settings["serial_number"] as String

    @After
    fun stop() {
        GlobalContext.get().get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    /**
     * Returns both the activity and the fragment: navigation checks need the activity's
     * controller, and the other checks need the fragment's binding and view model.
     */
    private fun open(): Pair<MainActivity, MevoSettingsFragment> {
        meetCameraRequirements()
        serveDiscoveryService()
        connectStandIn(camera)
        // The camera is the production's connected input (the screen goes back when it is not).
        GlobalContext.get().get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The handler must report the event as handled, or the test fails before any waiting.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ProductionToMevoSettings(serial)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MevoSettingsFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as MevoSettingsFragment
        // A non-null view state means the camera's settings are loaded, so toggle states are real
        // and not defaults.
        awaitUntil { fragment.viewModel.viewState.value != null }
        return activity to fragment
    }

    @Test
    fun opensFromTheGraphAndSendsAutoWideToTheCamera() {
        val (activity, fragment) = open()
        // The root controller must have landed on the settings destination itself.
        assertEquals(R.id.mevoSettingsFragment, activity.navigationEventHandler.findRootNavController()!!.currentDestination!!.id)
        assertFalse(fragment.binding.autoWideToggle.isChecked)
        // The camera's stats show in the list through its row binding.
        awaitUntil { fragment.binding.mevoStatsListView.getChildAt(0)?.findViewById<TextView>(R.id.title)?.text.toString() == "Battery" }

        // Auto-wide is stored on the camera as reset_crop_on_disconnect, a Boolean rather than a
        // number.
        fragment.binding.autoWideToggle.performClick()
        awaitUntil(60) { camera.settings["reset_crop_on_disconnect"] == true }
        // The view state follows the camera's new value before the toggle is checked.
        awaitUntil { fragment.viewModel.viewState.value!!.autoWide }
        assertTrue(fragment.binding.autoWideToggle.isChecked)

        // The about row opens the camera's about screen.
        fragment.binding.aboutMevo.performClick()
        // The controller is read once and polled, since the destination changes asynchronously.
        val controller = activity.navigationEventHandler.findRootNavController()!!
        awaitUntil { controller.currentDestination!!.id == R.id.mevoAboutFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // Re-reads the primary fragment on each call, because navigation replaces it.
        fun shown() = host.childFragmentManager.primaryNavigationFragment?.view
        // It shows the camera's values, its firmware and serial among them.
        awaitUntil { shown()?.allViews?.filterIsInstance<TextView>()?.map { it.text.toString() }?.toList().orEmpty().containsAll(listOf(serial, "1.0.0B")) }

        // The toolbar's arrow and Back go back one screen each; Back on the camera list (the start) leaves the app.
        shown()!!.findViewById<Toolbar>(R.id.toolbar)!!.children.filterIsInstance<ImageButton>().single().performClick()
        // Waits for a view as well as for the destination, because the returning settings fragment
        // creates its view again.
        awaitUntil { controller.currentDestination!!.id == R.id.mevoSettingsFragment && shown() != null }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { controller.currentDestination!!.id == R.id.cameraListFragment }
        // Back from the settings screen lands on the camera list without finishing the activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // A second Back on the start destination finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPasswordSetInTheDialogReachesTheCamera() {
        val (_, fragment) = open()
        // Turning the password switch on asks for the new password twice; Save sends it.
        fragment.binding.passwordSwitch.performClick()
        // The dialog appears asynchronously after the switch is clicked.
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.newPassword)!!.setText("secret-pass")
        // Save stays disabled while the repeat field is empty.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        dialog.findViewById<EditText>(R.id.repeatPassword)!!.setText("secret-pass")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Save sends the password to the camera as camera_password.
        awaitUntil(60) { camera.settings["camera_password"] == "secret-pass" }
        // The view state then reports that the camera has a password.
        awaitUntil { fragment.viewModel.viewState.value!!.hasPassword }
    }

    @Test
    fun cancellingTheNewPasswordLeavesTheSwitchOff() {
        val (_, fragment) = open()
        fragment.binding.passwordSwitch.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Cancel turns the switch back off, so the screen does not claim a password that was never
        // set.
        awaitUntil { !fragment.binding.passwordSwitch.isChecked }
    }

    @Test
    fun theTurnOffRowSendsTheCameraItsShutdown() {
        val (_, fragment) = open()
        // The row's text comes from the layout, so the row is found by what the user reads.
        assertEquals("Turn off camera", fragment.binding.turnOffMevoButton.text.toString())
        fragment.binding.turnOffMevoButton.performClick()
        awaitUntil(60) { camera.commands.any { it["command"] == "shut_down" } }
    }
}
