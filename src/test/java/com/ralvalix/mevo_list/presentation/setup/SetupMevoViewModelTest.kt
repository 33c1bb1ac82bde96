package com.ralvalix.mevo_list.presentation.setup

import android.os.Looper
import ble.ShadowBleLink
import camera.CameraStandIn
import com.bridalio.mevo.client.model.Mevo
import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CameraRepository
import unnamed.ConnectionModels
import unnamed.MevoBrowserController
import unnamed.NetworkPasswordStore
import unnamed.RefreshNetworksItem
import unnamed.Resource
import unnamed.ShowWifiNetworkListItem
import unnamed.StatefulItem
import unnamed.WifiBand
import unnamed.WifiMevoNetworkListItem

/**
 * Camera Wi-Fi setup over the BLE setup layer, from the app's graph: the camera's BLE link is the
 * stand-in link to the camera stand-in, which keeps the scanned and saved networks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBleLink::class])
class SetupMevoViewModelTest {

    private val mac = "AA:BB:CC:00:11:22"
    /**
     * Started on port 0, so the port actually in use is read back from camera.port when the link
     * map is filled.
     */
    private val camera = CameraStandIn().start(0)
    private val koin = GlobalContext.get()

    /**
     * Builds one scan entry as the camera keeps it. The assertions below show band 1 read as 5
     * GHz, band 0 as 2.4 GHz, and security 2 as WPA_OR_WPA2.
     */
    private fun network(ssid: String, band: Int, security: Int) =
            mutableMapOf<String, Any>("ssid" to ssid, "frequency" to band, "signal" to 60, "security" to security)

    private fun setUp(serial: String = "SI0000012345"): SetupMevoViewModel {
        // The phone's ANDROID_ID, which the camera's authorize command is built from.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        camera.settings["serial_number"] = serial
        // Four entries give three rows: the two Home entries (bands 0 and 1) merge into one row,
        // and Office and Lab stay separate.
        camera.scannedNetworks.addAll(listOf(network("Home", 0, 2), network("Home", 1, 2), network("Office", 1, 0), network("Lab", 0, 2)))
        ShadowBleLink.CAMERAS[mac] = camera.port
        // The subscription starts before the device is published, so awaitCount(1) confirms the
        // repository saw the camera before the view model is resolved for its serial.
        val listed = koin.get<CameraRepository>().getCameras().test()
        koin.get<MevoBrowserController>().devicesSubject.onNext(listOf(Mevo().apply { serialNumber = serial; name = "Desk"; macAddress = mac }))
        listed.awaitCount(1)
        return koin.get<SetupMevoViewModel> { parametersOf(serial) }
    }

    @After
    fun stop() {
        ShadowBleLink.CAMERAS.clear()
        camera.stop()
    }

    /** Runs main-looper work until the condition holds. */
    private fun until(what: String, condition: () -> Boolean) {
        // Waits up to 60 s, idling the main looper between checks so that posted LiveData updates
        // land. On timeout, the failure message lists the commands the camera received, in order.
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out: $what " + camera.commands.map { it["command"] }, condition())
    }

    private fun SetupMevoViewModel.rows(): List<StatefulItem> =
            (viewState.value!!.list as? Resource.Success)?.data ?: emptyList()

    private fun SetupMevoViewModel.network(ssid: String) =
            rows().filterIsInstance<WifiMevoNetworkListItem>().firstOrNull { it.networkId == ssid }

    @Test
    fun cameraNetworksAreListedWithBothBandsOfOneNetworkMergedAndFiveGigahertzFirst() {
        val vm = setUp()
        vm.connect()
        // Three rows: merged Home, Office and Lab.
        until("networks listed") { vm.rows().size == 3 }

        // 5 GHz networks first (Home, seen on both bands, is listed once), then 2.4 GHz.
        assertEquals(setOf("Home", "Office"), vm.rows().take(2).map { it.name }.toSet())
        assertEquals("Lab", vm.rows().last().name)
        assertEquals(WifiBand.GHZ_2_4_AND_5, vm.network("Home")!!.frequency)
        assertEquals(WifiBand.GHZ_5, vm.network("Office")!!.frequency)
        assertEquals(ConnectionModels.SecurityType.WPA_OR_WPA2, vm.network("Home")!!.security)
        // Listing networks alone does not let setup continue. In the join test, canMoveOn turns
        // true once the camera has joined.
        assertFalse(vm.viewState.value!!.canMoveOn)
        vm.disconnect()
    }

    @Test
    fun aJoinedNetworkReachesTheCameraAndAForgottenOneLeavesIt() {
        val vm = setUp()
        vm.connect()
        until("networks listed") { vm.network("Home") != null }

        // Joining sends the password to the camera, so its preferredNetworks then holds exactly
        // one entry. The same credentials are also kept in NetworkPasswordStore under the SSID.
        vm.connectToWifiWithPassword(vm.network("Home")!!, "home-pass")
        until("camera joined") { vm.network("Home")?.state == ConnectionModels.ConnectionState.CONNECTED }
        assertEquals("home-pass", camera.preferredNetworks.single()["password"])
        until("credentials saved") { koin.get<NetworkPasswordStore>().passwords["Home"]?.password == "home-pass" }
        until("can move on") { vm.viewState.value!!.canMoveOn }
        // The connected network is listed once, first, and saved.
        assertEquals(1, vm.rows().count { it.name == "Home" })
        assertTrue(vm.network("Home")!!.saved)

        // blockingAwait waits for the forget call to finish, so the camera's preferred list can be
        // checked at once. The row's state still needs the looper to reach IDLE.
        vm.forgetMevoNetworkUseCase(vm.mevoId, vm.network("Home")!!).blockingAwait()
        assertTrue(camera.preferredNetworks.isEmpty())
        until("no longer connected") { vm.network("Home")?.state == ConnectionModels.ConnectionState.IDLE }
        vm.disconnect()
    }

    @Test
    fun aRefusedCameraPasswordAsksForTheCameraPassword() {
        // Set before setUp, so the camera refuses the very first authorization.
        camera.password = "secret"
        val vm = setUp()
        // Other events (a reset of the list) may come first: keep every one.
        val events = mutableListOf<Any?>()
        // getContentIfNotHandled consumes each event as it arrives. Keeping every one in a list
        // means the password request is found even if other events come before it.
        vm.events.observeForever { events += it.getContentIfNotHandled() }
        vm.connect()
        until("password requested") { events.any { it is SetupMevoViewModel.Event.RequestMevoPassword } }

        val event = events.filterIsInstance<SetupMevoViewModel.Event.RequestMevoPassword>().first()
        assertEquals("SI0000012345", event.mevoId)
        assertEquals("Desk", event.mevoName)
        // A refused camera leaves the list empty.
        assertTrue(vm.rows().isEmpty())
        vm.disconnect()
    }

    @Test
    fun aCameraReportingAWifiErrorShowsTheErrorRowInsteadOfTheRefreshRow() {
        camera.settings["streaming_interface"] = 4
        val vm = setUp("ZZ001X0001")
        vm.connect()
        until("networks listed") { vm.rows().isNotEmpty() }

        assertTrue(vm.rows().first() is ShowWifiNetworkListItem)
        assertTrue(vm.rows().none { it is RefreshNetworksItem })
        vm.disconnect()
    }
}
