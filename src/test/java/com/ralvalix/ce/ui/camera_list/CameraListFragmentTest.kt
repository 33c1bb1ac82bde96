package com.ralvalix.ce.ui.camera_list

import android.Manifest
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import ble.ShadowBleLink
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsStandIn
import camera.CameraStandIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.bridalio.mevo.client.ble.MevoBleCharacteristic
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionLimitException
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment
import com.ralvalix.ce.ui.production.ProductionFragment
import com.ralvalix.ce.ui.production.scenes.ScenesListFragment
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.openCameraListFromStart
import java.util.UUID
import org.robolectric.util.ReflectionHelpers
import unnamed.AppSettingsRepository
import unnamed.CameraManager
import unnamed.CameraState2
import unnamed.ConnectionState
import unnamed.MevoInputRepository
import unnamed.MevoPasswordStore
import unnamed.MevoReconnectManager
import unnamed.MevoScene
import unnamed.SceneListAdapter
import unnamed.SceneRepository
import unnamed.StreamAnalyticsReporter
import unnamed.modelName
import testenv.phoneOnLoopbackWifi

/** From the program's start: cameras announced over mDNS are rows of the camera list, and its rows and buttons connect them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CameraListFragmentTest {

    /**
     * Keeps at most eight digits of nanoTime; a value ending in …512345678 gives the tag 12345678.
     */
    private val tag = System.nanoTime() % 100_000_000
    private val cameras = mutableListOf<CameraStandIn>()
    private val koin = GlobalContext.get()

    /**
     * setUp runs after the serial and name are set and before announce, so a password or ndi_mode
     * it sets is already in place when the camera is announced. With tag 12345678, the second
     * camera gets the serial "MC002112345678".
     */
    private fun camera(name: String, setUp: CameraStandIn.() -> Unit = {}) = CameraStandIn().start(0).apply {
        // A Mevo Plus serial (model code 002), unique to this test.
        settings["serial_number"] = "MC002${cameras.size}$tag"
        settings["camera_name"] = "$name $tag"
        setUp()
        announce()
        cameras += this
    }

    @After
    fun stop() = cameras.forEach {
        koin.get<CameraManager>().removeCamera(it.settings["serial_number"] as String)
        it.stop()
    }

    private fun openList(): CameraListFragment {
        // Puts the phone on a loopback Wi-Fi before the list opens.
        phoneOnLoopbackWifi()
        return openCameraListFromStart()
    }

    /**
     * Matches a row by its displayed name, which includes the tag. Only attached children are
     * searched, so the result is null for a row not laid out yet.
     */
    private fun CameraListFragment.row(camera: CameraStandIn): View? = binding.fragmentCameraList.children
        .firstOrNull { it.findViewById<TextView>(R.id.nameTextView)?.text == camera.settings["camera_name"] }

    private fun CameraListFragment.tap(camera: CameraStandIn) {
        // Waits for the row to exist before clicking. The idle afterwards runs the click's posted
        // work, so a dialog it opens is there when the caller looks.
        awaitUntil { row(camera) != null }
        row(camera)!!.findViewById<View>(R.id.actionButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when the repository holds no input for the serial, as for a camera that was never
     * connected or has been disconnected.
     */
    private fun state(camera: CameraStandIn) = koin.get<MevoInputRepository>().getByMevoId(camera.settings["serial_number"] as String)?.state

    /**
     * Takes the most recent dialog as an AlertDialog; the cast fails if it is another kind.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun bothCamerasAreRowsATappedOneConnectsAsASceneAndATapOnItDisconnectsIt() {
        val desk = camera("Desk")
        val door = camera("Door")
        val list = openList()
        // Both rows must exist before tapping, so the check that only the tapped camera connects
        // is meaningful.
        awaitUntil { list.row(door) != null }

        list.tap(desk)
        awaitUntil { state(desk) == ConnectionState.CONNECTED }
        // Once connected, the row's action button reads Setup instead of Connect.
        awaitUntil { list.row(desk)!!.findViewById<TextView>(R.id.actionButton)!!.text == list.getString(R.string.setup) }
        // A connected camera becomes a MevoScene with its serial in the SceneRepository.
        assertTrue(koin.get<SceneRepository>().getScenes().any { it is MevoScene && it.serialNumber == desk.settings["serial_number"] })
        // The camera that was not tapped has no input.
        assertEquals(null, state(door))

        // Tapping a connected row asks before disconnecting, and the message names the camera.
        list.tap(desk)
        assertEquals(list.getString(R.string.want_to_disconnect_message, desk.settings["camera_name"]),
            latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes the input, and the button reads Connect again.
        awaitUntil { state(desk) == null && list.row(desk)!!.findViewById<TextView>(R.id.actionButton)!!.text == list.getString(R.string.connect) }
    }

    @Test
    fun aPasswordProtectedCameraAsksForItsPasswordAndConnectsWithTheSavedOne() {
        // The password is set in setUp, so the announced camera requires it from the first tap.
        val locked = camera("Locked") { password = "secret" }
        val list = openList()

        list.tap(locked)
        val dialog = latestAlert()
        dialog.findViewById<EditText>(R.id.inputEditText)!!.setText("secret")
        // Ticking the box asks for the password to be kept in MevoPasswordStore, which the last
        // assertion checks.
        dialog.findViewById<CheckBox>(R.id.savePasswordCheckBox)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { state(locked) == ConnectionState.CONNECTED }
        // The password is stored under the camera's serial.
        assertEquals("secret", koin.get<MevoPasswordStore>().getPassword(locked.settings["serial_number"] as String))
    }

    /** Connect all, then the list's header opens the production screen, whose scenes tab shows both cameras, each with its own meter, and switches the program. */
    @Test
    fun connectAllConnectsEveryListedCameraAndTheProductionScreenShowsBothAsScenes() {
        val desk = camera("Desk")
        val door = camera("Door")
        val list = openList()
        awaitUntil { list.row(desk) != null && list.row(door) != null }

        // The first child that has btnAction is the list header; its button connects every listed
        // camera.
        list.binding.fragmentCameraList.children.first { it.findViewById<View>(R.id.btnAction) != null }
            .findViewById<View>(R.id.btnAction)!!.performClick()
        awaitUntil { state(desk) == ConnectionState.CONNECTED && state(door) == ConnectionState.CONNECTED }

        // The header's settings button opens the production screen.
        list.binding.fragmentCameraList.children.first { it.findViewById<View>(R.id.btnSettings) != null }
            .findViewById<View>(R.id.btnSettings)!!.performClick()
        val root = list.requireActivity().supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is ProductionFragment }
        val production = root.childFragmentManager.primaryNavigationFragment as ProductionFragment
        // Selects the scenes tab; the idle runs its navigation.
        production.binding.bottomNavigationView.selectedItemId = R.id.sceneListFragment
        shadowOf(Looper.getMainLooper()).idle()
        val inner = production.binding.innerContainerSmall!!.getFragment<NavHostFragment>()
        awaitUntil { inner.childFragmentManager.primaryNavigationFragment is ScenesListFragment }
        val scenes = (inner.childFragmentManager.primaryNavigationFragment as ScenesListFragment).binding.recyclerView
        // Kept as the adapter itself, because the list's own rows are not laid out here.
        val adapter = scenes.adapter as SceneListAdapter
        // Rows made and bound as the list does (the small container is unmeasured here).
        val rows = { (0 until adapter.itemCount).map { adapter.createViewHolder(scenes, adapter.getItemViewType(it))
            .also { row -> adapter.bindViewHolder(row, it) } as SceneListAdapter.SceneViewHolder } }
        val title = { row: SceneListAdapter.SceneViewHolder -> row.binding.toolbarTitleView.text.toString() }
        // single throws if no row or two rows have this name, so names must stay unique; the tag
        // makes them so.
        val sceneOf = { camera: CameraStandIn -> rows().single { title(it) == camera.settings["camera_name"] } }
        // Another test's camera stand-in announced at the same moment may be connected too: rows are found by name.
        awaitUntil { rows().map(title).containsAll(listOf(desk.settings["camera_name"], door.settings["camera_name"])) }
        // Each row's audio meter follows its own camera's mixer source (the camera's input), not the program output (0).
        for (camera in listOf(desk, door)) assertEquals(koin.get<MevoInputRepository>()
            .getByMevoId(camera.settings["serial_number"] as String)!!.id, sceneOf(camera).audioSourceId)

        // Tapping a scene's texture view makes it the program.
        sceneOf(door).binding.sceneTextureView.performClick()
        // sceneOf builds fresh holders on each call, so the isSelected state reflects the
        // adapter's current data.
        awaitUntil { sceneOf(door).itemView.isSelected && !sceneOf(desk).itemView.isSelected }
        // The mixer subject's current value is the program scene's id, which is matched to a
        // MevoScene.
        val program = koin.get<MulticamMixer>().pgmSceneUpdatedSubject.value
        assertEquals(door.settings["serial_number"], koin.get<SceneRepository>().getScenes().filterIsInstance<MevoScene>().single { it.id == program }.serialNumber)
    }

    @Test
    fun aCameraInNdiModeShowsTheInUseDialogAndTheFailureReachesAnalytics() {
        // The user allowed analytics; the production service's reporter sends the failure to the stand-in.
        koin.get<AppSettingsRepository>().setShouldSendAnalytics(true).blockingAwait()
        val analytics = AnalyticsStandIn().start(AnalyticsStandIn.PORT)
        try {
            // ndi_mode true makes the camera fail the connect step that requires it not to be in
            // NDI mode.
            val busy = camera("Busy") { settings["ndi_mode"] = true }
            val list = openList()
            // Reads the reporter's private flag through reflection and waits for it, so the tap
            // happens only once reporting is on.
            awaitUntil { ReflectionHelpers.getField<Boolean>(koin.get<StreamAnalyticsReporter>(), "analyticsEnabled") }

            list.tap(busy)
            // Waits for this exact message; another dialog may be the latest one before it
            // appears.
            awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == list.getString(R.string.mevo_streaming_via_ndi_message) }
            assertTrue(latestAlert().isShowing)
            awaitUntil {
                MixpanelAPI.getInstance(list.requireContext(), "YOUR_MIXPANEL_TOKEN", false).flush()
                analytics.propertiesOf("Connection Failed") != null
            }
            val sent = analytics.propertiesOf("Connection Failed")!!
            assertEquals(8, (sent["error_code"] as Number).toInt()) // the not-NDI check
            // The failure carries the camera's serial.
            assertEquals(busy.settings["serial_number"], sent["camera_serial_number"])
        } finally {
            analytics.stop()
        }
    }

    /** A connected camera that goes away is noticed and reconnected; back in time, it is connected again. */
    @Test
    fun aLostCameraIsReconnectedWhenItComesBack() {
        val desk = camera("Desk")
        val list = openList()
        list.tap(desk)
        awaitUntil { state(desk) == ConnectionState.CONNECTED }

        desk.stop()
        awaitUntil { state(desk) == ConnectionState.RECONNECTING }
        // The CameraManager itself must not count the camera as connected while its input is
        // reconnecting.
        assertTrue(koin.get<CameraManager>().cameras[desk.settings["serial_number"]]?.state != CameraManager.ConnectionState.CONNECTED)
        cameras += CameraStandIn().apply { settings.putAll(desk.settings) }.start(desk.port)
        // Reconnection is complete only when the input is connected again and the CameraManager
        // holds the camera once more.
        awaitUntil { state(desk) == ConnectionState.CONNECTED && koin.get<CameraManager>().cameras.containsKey(desk.settings["serial_number"]) }
    }

    /** A camera still away when the reconnects give up is lost; its Reconnect fails with the connect failure's alert. */
    @Test
    fun reconnectingACameraStillAwayShowsTheConnectFailure() {
        val desk = camera("Desk")
        val serial = desk.settings["serial_number"] as String
        val list = openList()
        list.tap(desk)
        awaitUntil { state(desk) == ConnectionState.CONNECTED }

        desk.stop()
        awaitUntil { state(desk) == ConnectionState.RECONNECTING }
        // The running reconnects are replaced by a last attempt, after which they give up.
        koin.get<MevoReconnectManager>().run { stopReconnect(serial); startReconnect(serial, attemptsUntilGiveUp = 1) }
        // After the last attempt fails, the row offers Reconnect.
        awaitUntil { list.row(desk)?.findViewById<TextView>(R.id.actionButton)?.text == list.getString(R.string.reconnect) }
        // With the camera still away, the manual reconnect fails and shows the connect failure's
        // alert.
        list.tap(desk)
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == list.getString(R.string.connection_failed) }
        // The input stays in CONNECTION_LOST and is not removed.
        assertEquals(ConnectionState.CONNECTION_LOST, state(desk))
    }

    @Test
    fun aConnectedCameraReachesAnalyticsAsInitiatedThenSuccessful() {
        koin.get<AppSettingsRepository>().setShouldSendAnalytics(true).blockingAwait()
        val analytics = AnalyticsStandIn().start(AnalyticsStandIn.PORT)
        try {
            val desk = camera("Desk")
            val list = openList()
            // Waits until the reporter has picked up the analytics setting, so the connect's
            // events are reported.
            awaitUntil { ReflectionHelpers.getField<Boolean>(koin.get<StreamAnalyticsReporter>(), "analyticsEnabled") }

            list.tap(desk)
            awaitUntil {
                MixpanelAPI.getInstance(list.requireContext(), "YOUR_MIXPANEL_TOKEN", false).flush()
                analytics.propertiesOf("Connection Successful") != null
            }
            val names = analytics.events.map { it["event"] }
            // The range check fails if "Connection Initiated" is missing (indexOf is -1) or comes
            // after "Connection Successful".
            assertTrue(names.indexOf("Connection Initiated") in 0 until names.indexOf("Connection Successful"))
            for (sent in listOf("Connection Initiated", "Connection Successful").map { analytics.propertiesOf(it)!! }) {
                assertEquals(desk.settings["serial_number"], sent["camera_serial_number"])
                // The model property is the serial's modelName().
                assertEquals((desk.settings["serial_number"] as String).modelName(), sent["Mevo Model"])
                // Both events carry the camera's IP address as mevo_address.
                assertEquals(desk.host.hostAddress, sent["mevo_address"])
            }
        } finally {
            analytics.stop()
        }
    }

    /** The rule that turns a failed connect into the list's alert. */
    @Test
    fun connectFailuresShowTheirOwnMessages() {
        val list = openList()
        // Posts the error straight to the view model, with no real connect attempt, then idles so
        // the alert shows, and returns its message.
        fun shown(e: Throwable): String {
            list.viewModel.postConnectError("MC0001", e)
            shadowOf(Looper.getMainLooper()).idle()
            return latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString()
        }
        // The limit in the exception is formatted into the message: 4 here.
        assertEquals(list.getString(R.string.max_connection_reached_message, 4), shown(ConnectionLimitException(4)))
        // A failed connect step shows the general connection failure message.
        assertEquals(list.getString(R.string.connection_failed), shown(ConnectionStepFailed.CheckNotStreaming))
    }

    /**
     * A camera advertised over BLE only (not on the network) needs setup: the BLE browser reads its
     * serial over GATT, its row stands in SETUP, and its tap runs the auto-setup, which opens its setup screen.
     */
    @Test
    @Config(shadows = [ShadowBleLink::class])
    fun aCameraFoundOverBleOnlyIsSetUpFromItsRow() {
        val app = RuntimeEnvironment.getApplication()
        // Grants the scan and connect permissions that Android 12 and later require for BLE.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The serial the GATT answers with; the row is matched to this id below.
        val serial = "MC002B$tag"
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        // tag % 89 + 10 is always two decimal digits, 10 to 98, so the address stays valid; tag
        // 12345678 gives "AA:BB:CC:53:22:44".
        val device = adapter.getRemoteDevice("AA:BB:CC:${tag % 89 + 10}:22:44")
        // The camera's GATT answers the BLE browser's serial read.
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), 0).apply {
                // The serial characteristic holds the serial's bytes, so the browser's read
                // returns it.
                addCharacteristic(BluetoothGattCharacteristic(MevoBleCharacteristic.UUID_SERIAL_NUMBER, 2, 1).apply { setValue(serial) })
            })
            // The intercepted GATT is connected at once, so the browser's connection goes ahead.
            gatt.connect()
        }
        val list = openList()
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Waits until the list has started a scan, so the result below has callbacks to reach.
        awaitUntil { scanner.scanCallbacks.isNotEmpty() }
        // Its advertisement: flags, the camera service UUID, its name and 28 bytes of status.
        val service = UUID.fromString("EE6D76BA-A90B-415B-9E0D-FD86F6442452")
        // Writes the UUID least significant half first, both halves little-endian, which gives the
        // 16-byte order BLE advertisements use.
        val uuid = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        val name = "Kit$tag".toByteArray()
        val bytes = byteArrayOf(2, 1, 6, 17, 7) + uuid + byteArrayOf((name.size + 1).toByte(), 9) + name + byteArrayOf(29, 0xFF.toByte(), 1, 80) + ByteArray(26)
        // parseFromBytes is static and not public SDK API, so it is called through reflection with
        // a null receiver.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        // Delivers the same result to every registered scan callback.
        scanner.scanCallbacks.forEach { it.onScanResult(1, ScanResult(device, record, -50, System.nanoTime())) }

        // The row's state is SETUP only after the serial has been read over GATT, since the entry
        // is matched by that serial.
        awaitUntil { list.viewModel.mevoList.value?.firstOrNull { it.camera.id == serial }?.cameraState == CameraState2.SETUP }
        // The row shows the advertised name, not the serial.
        awaitUntil { list.binding.fragmentCameraList.children.any { it.findViewById<TextView>(R.id.nameTextView)?.text == "Kit$tag" } }
        list.binding.fragmentCameraList.children.first { it.findViewById<TextView>(R.id.nameTextView)?.text == "Kit$tag" }
            .findViewById<View>(R.id.actionButton)!!.performClick()
        val host = list.requireActivity().supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The auto-setup ends on the setup screen in the root host.
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is SetupMevoFragment }
    }
}
