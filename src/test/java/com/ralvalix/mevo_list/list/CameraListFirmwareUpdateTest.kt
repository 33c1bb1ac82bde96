package com.ralvalix.mevo_list.list

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.bridalio.mevo.client.model.Mevo
import com.bridalio.mevo.fw.LatestFw
import com.ralvalix.ce.ui.service.MulticamService
import fwcdn.FirmwareCdnStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.BrowserControllerHolder
import unnamed.CameraState
import unnamed.ListItemCameraBinding
import unnamed.MevoFwRepository
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.ralvalix.ce.common_ui.presentation.update_fw.FirmwareChangelogDialog
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.multicam.R
import testenv.awaitUntil
import testenv.openCameraListFromStart
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An update started the way the camera list starts it (the production service running, the list's
 * startFwUpload) brings the CDN's image onto the camera, and the list's status ends done.
 */
@RunWith(RobolectricTestRunner::class)
class CameraListFirmwareUpdateTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val cdn = FirmwareCdnStandIn().start(0)
    private val serial = "MC001" + System.nanoTime() % 100_000
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        settings["firmware_version"] = "1.2.0"
    }
    private val koin = GlobalContext.get()
    private val service = Robolectric.buildService(MulticamService::class.java).create().get()

    private fun MulticamService.command(action: String) =
        onStartCommand(Intent(context, MulticamService::class.java).setAction(action), 0, 1)

    private fun network() {
        // A device has an ANDROID_ID (the client id the camera is told); Robolectric's has none.
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6071")
        wifiOnLoopback(context)
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = manager.allNetworks[0]
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)
        koin.get<com.bridalio.mevo.net.InternetNetworkController>().addHolder(this)
        shadowOf(manager).networkCallbacks.forEach {
            it.onAvailable(wifi)
            it.onCapabilitiesChanged(wifi, capabilities)
        }
        // The controller holds requests for its first 5 s after it registers.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
    }

    @After
    fun stop() {
        // The service's stop also stops the updater.
        service.command(MulticamService.stopAction)
        camera.stop()
        cdn.stop()
    }

    /** Publishes [image] on the CDN, offers the camera, starts the service and the update as the list does; the list's states of the camera until it ends. */
    private fun updateFromTheList(image: ByteArray): List<CameraState> {
        network()
        cdn.publish("001", "1.3.0", "1.0.0", image)
        koin.get<MevoFwRepository>().updateLatestFwBeta(LatestFw(JSONObject(URL(cdn.catalogueUrl).readText())))
        // The camera as discovery reports it.
        koin.get<BrowserControllerHolder>().mevoBrowserController.devicesSubject.onNext(listOf(Mevo().apply {
            serialNumber = serial
            addIpAddress("127.0.0.1", "lo", camera.port)
        }))

        // The production service's start lets updates run.
        service.command(MulticamService.startServiceAction)

        val viewModel = koin.get<CameraListViewModel>()
        val shown = CopyOnWriteArrayList<CameraState>()
        viewModel.mevoList.observeForever { list ->
            list.firstOrNull { it.camera.id == serial }?.let { shown.add(it.fwUpdatingStatus) }
        }
        viewModel.startFwUpload(serial)

        val end = System.currentTimeMillis() + 60_000
        while (shown.lastOrNull()?.isDone != true && shown.lastOrNull() !is CameraState.Failed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return shown.distinct()
    }

    /** From the start: the older camera's row offers the update, its changelog's Update runs it, and the row shows the camera back on the new version. */
    @Test
    fun olderCameraIsOfferedTheUpdateOnItsRowAndComesBackOnTheNewVersion() {
        network()
        val image = "Stand-in firmware image for camera type 001, version 1.3.0. Not real firmware.\n".repeat(1000).toByteArray()
        cdn.publish("001", "1.3.0", "1.0.0", image)
        // The splash's refresh of the catalogue from the CDN.
        koin.get<MevoFwRepository>().updateLatestFwBeta(LatestFw(JSONObject(URL(cdn.catalogueUrl).readText())))
        camera.settings["fw_version"] = "1.2.0"
        camera.settings["camera_name"] = "Camera $serial"
        camera.announce()
        val list = openCameraListFromStart()
        val host = list.parentFragment as PersistentNavHostFragment
        val rows = list.binding.fragmentCameraList
        fun status() = list.viewModel.mevoList.value.orEmpty().firstOrNull { it.camera.id == serial }?.fwUpdatingStatus
        fun row(): ListItemCameraBinding? = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
            .filterIsInstance<unnamed.CameraListAdapter.CameraViewHolder>().map { it.binding }
            .firstOrNull { it.nameTextView.text == "Camera $serial" }

        awaitUntil { row()?.actionButton?.text == list.getString(R.string.update) }
        assertEquals(list.getString(R.string.firmware_update_available), row()!!.fwStateTextView.text.toString())
        fun update() {
            row()!!.actionButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val changelog = host.childFragmentManager.fragments.filterIsInstance<FirmwareChangelogDialog>().single()
            (changelog.binding.root as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) as android.view.ViewGroup }.getChildAt(1).performClick()
        }
        // The update first waits (Queued): the row's Cancel cancels it.
        update()
        awaitUntil { status() == CameraState.Queued && row()?.actionButton?.text == list.getString(R.string.cancel) }
        row()!!.actionButton.performClick()
        awaitUntil { status() == CameraState.UpdateAvailable && row()?.actionButton?.text == list.getString(R.string.update) }
        update()

        awaitUntil { status() == CameraState.Finished && row()?.firmwareTextView?.text?.contains("1.3.0") == true }
        assertArrayEquals(image, camera.firmware)
        assertEquals("1.3.0", camera.settings["firmware_version"])
        // Done: the row's Cancel clears it; nothing is offered any more.
        row()!!.actionButton.performClick()
        awaitUntil { status() == CameraState.Idle }
        assertEquals(View.GONE, row()!!.fwStateTextView.visibility)
    }

    @Test
    fun updateStartedFromTheListUploadsTheCdnImageAndEndsDone() {
        val image = ByteArray(150_000) { (it % 251).toByte() }
        val states = updateFromTheList(image)

        assertEquals(states.toString(), CameraState.Finished, states.last())
        // (The list's LiveData may skip quick steps; the camera got the exact image, was told to install it, then to reboot.)
        assertArrayEquals(image, camera.firmware)
        assertTrue(camera.commands.map { it["command"] }.containsAll(listOf("receive_firmware", "update_firmware", "reboot")))
    }
}
