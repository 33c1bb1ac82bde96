/*
 * Each test maps the camera's MAC to its CameraStandIn port in ShadowBleLink.CAMERAS, except the
 * last one, which leaves the map empty. openSetupScreen meets the requirements and makes loopback
 * Wi-Fi the active network. It gives the camera a scanned "Home" network and pushes the device
 * into discovery. It waits for CameraRepository to emit, then navigates with the SetupMevo
 * command. The dialogs then send networks that the camera records in preferredNetworks. The first
 * test goes on to the phone-side setup screen and back to the camera list once the camera
 * announces itself. The @After step clears the shared map and removes the camera from
 * CameraManager.
 */
package com.ralvalix.mevo_list.presentation.setup

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ble.ShadowBleLink
import camera.CameraStandIn
import com.bridalio.mevo.client.model.Mevo
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.mevo_list.presentation.setup_device.SetupDeviceFragment
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.phoneOnLoopbackWifi
import testenv.serveDiscoveryService
import unnamed.CameraManager
import unnamed.CameraRepository
import unnamed.ConnectionState
import unnamed.MevoBrowserController
import unnamed.MevoInputRepository
import unnamed.ProductionAction

/**
 * The camera's Wi-Fi setup screen, opened from the main screen by the camera list's setup command:
 * its rows come from the camera over the BLE link (stand-in), and joining a network from the
 * password dialog sends it to the camera, then opens the screen that joins the phone to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBleLink::class])
class SetupMevoFragmentTest {

    /**
     * The same value is the device's macAddress in discovery and the key in ShadowBleLink.CAMERAS;
     * the BLE link for this camera is found only when both match.
     */
    private val mac = "AA:BB:CC:00:11:33"
    private val serial = "SI0040054321" // a Mevo Start (model 004)
    /**
     * JUnit makes a new instance for each test, so each test starts its own camera with empty
     * scanned and preferred network lists.
     */
    private val camera = CameraStandIn().start(0)

    @After
    fun stop() {
        // CAMERAS is shared across tests; clearing it is what leaves the out-of-range test with no
        // BLE entry.
        ShadowBleLink.CAMERAS.clear()
        GlobalContext.get().get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    private fun openSetupScreen(): SetupMevoFragment {
        meetCameraRequirements()
        serveDiscoveryService()
        // The phone is on Wi-Fi (loopback), its active network.
        phoneOnLoopbackWifi()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // single() requires exactly one network from phoneOnLoopbackWifi, and it throws if there
        // are more.
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(connectivity.allNetworks.single()))
        camera.settings["serial_number"] = serial
        // "Home" is the row the first test taps; the enterprise test adds "Office" before this
        // call, so both are listed.
        camera.scannedNetworks.add(mutableMapOf("ssid" to "Home", "frequency" to 1, "signal" to 60, "security" to 2))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        // The RxJava TestObserver subscribes before onNext, so the emission is not missed;
        // awaitCount(1) blocks until the camera is listed.
        val listed = koin.get<CameraRepository>().getCameras().test()
        koin.get<MevoBrowserController>().devicesSubject.onNext(listOf(Mevo().apply { serialNumber = serial; name = "Desk"; macAddress = mac }))
        listed.awaitCount(1)

        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.SetupMevo(serial))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The nav controller's destination changes at once, but the fragment becomes primary only
        // after its transaction runs, hence the await that follows.
        assertEquals(R.id.setupMevoFragment, activity.navigationEventHandler.findRootNavController()!!.currentDestination!!.id)
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is SetupMevoFragment }
        return host.childFragmentManager.primaryNavigationFragment as SetupMevoFragment
    }

    @Test
    fun aNetworkJoinedFromThePasswordDialogIsSentToTheCameraAndThePhoneIsAskedToJoinIt() {
        ShadowBleLink.CAMERAS[mac] = camera.port
        val fragment = openSetupScreen()
        val list: RecyclerView = fragment.binding.networkRecyclerView
        // Only attached child views are scanned, so the lambda returns null until the row has been
        // laid out.
        val home = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { (it as? unnamed.NetworkViewHolder)?.binding?.networkTitle?.text == "Home" } }
        awaitUntil { home() != null }

        // Tapping the secured network asks for its password; Join sends it to the camera.
        home()!!.itemView.performClick()
        // The dialog is polled because it appears only after the tap is handled.
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputEditText)!!.setText("home-pass")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { camera.preferredNetworks.any { it["ssid"] == "Home" && it["password"] == "home-pass" } }
        // canMoveOn becomes true only after the camera accepts the network, so this wait comes
        // before the navigation check.
        awaitUntil { fragment.viewModel.viewState.value!!.canMoveOn }
        // The camera joined: the screen that connects the phone to that network follows.
        val host = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is SetupDeviceFragment }
        // The camera shows up on the phone's network: the camera list shows and connects it.
        camera.announce()
        awaitUntil { host.navController.currentDestination!!.id == R.id.cameraListFragment }
        awaitUntil { GlobalContext.get().get<MevoInputRepository>().getByMevoId(serial)?.state == ConnectionState.CONNECTED }
    }

    @Test
    fun anEnterpriseNetworkJoinedFromItsDialogSendsTheEapConfigToTheCamera() {
        ShadowBleLink.CAMERAS[mac] = camera.port
        camera.scannedNetworks.add(mutableMapOf("ssid" to "Office", "frequency" to 1, "signal" to 70, "security" to 3))
        val fragment = openSetupScreen()
        val list: RecyclerView = fragment.binding.networkRecyclerView
        val office = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { (it as? unnamed.NetworkViewHolder)?.binding?.networkTitle?.text == "Office" } }
        awaitUntil { office() != null }

        // The enterprise dialog: TTLS, then its PAP phase 2, user and password; Join sends them over BLE.
        office()!!.itemView.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val mode = dialog.findViewById<AutoCompleteTextView>(R.id.enterpriseModeSpinner)!!
        assertEquals("PEAP", mode.text.toString())
        // The listener is called with null parent and view, so only position 1 (and id 1) select
        // the mode, moving it from the default PEAP.
        mode.onItemClickListener.onItemClick(null, null, 1, 1)
        val phase2 = dialog.findViewById<AutoCompleteTextView>(R.id.enterprisePhase2Spinner)!!
        assertEquals(listOf("None", "MSCHAPV2", "MSCHAP", "PAP"), (0 until phase2.adapter.count).map { phase2.adapter.getItem(it) })
        // Position 3 in the phase 2 list checked above is "PAP".
        phase2.onItemClickListener.onItemClick(null, null, 3, 3)
        dialog.findViewById<EditText>(R.id.userEditText)!!.setText("alice")
        dialog.findViewById<EditText>(R.id.passwordEditText)!!.setText("office-pass")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { camera.preferredNetworks.any { it["ssid"] == "Office" } }
        val sent = camera.preferredNetworks.first { it["ssid"] == "Office" }
        // The phase 2 value arrives prefixed with the mode, as "TTLS_PAP".
        assertEquals(listOf("alice", "office-pass", "TTLS", "TTLS_PAP"), listOf(sent["identity"], sent["password"], sent["eap"], sent["phase2"]))
    }

    @Test
    fun aCameraOutOfBleRangeShowsTheNetworkSettingsError() {
        // No BLE link answers for the camera's MAC.
        openSetupScreen()
        // With no CAMERAS entry for the MAC, the screen ends in an error dialog rather than a
        // network list.
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(dialog.context.getString(R.string.unable_to_open_network_settings_message),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
