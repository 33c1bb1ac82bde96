/*
 * Resolves SetupDeviceViewModel from the Koin graph with the fragment's arguments and checks its
 * two navigation outcomes. The first test binds a created MevoBrowserService into the application
 * through Robolectric and starts MevoBrowserControllerWrapper on loopback Wi-Fi. It then resumes
 * the view model and lets the camera announce itself until a MoveOn carrying the serial is posted.
 * The second test passes no password and expects onStart alone to ask for one.
 */
package com.ralvalix.mevo_list.presentation.setup_device

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.MevoBrowserService
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConnectionModels

/** The connect-the-phone screen's view model, from the program's graph, waits for the cameras being set up. */
@RunWith(RobolectricTestRunner::class)
class SetupDeviceViewModelTest {

    /**
     * A serial taken from nanoTime (SD plus up to ten digits) gives each run its own camera
     * serial.
     */
    private val serial = "SD" + System.nanoTime() % 10_000_000_000
    private val camera = CameraStandIn().start(0).apply { settings["serial_number"] = serial }
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Created once per test instance and destroyed in stop, after the test's own teardown calls.
     */
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()
    private val koin = GlobalContext.get()

    @After
    fun stop() {
        service.destroy()
        camera.stop()
    }

    // The fragment's arguments: the network the camera was set up on, its security, its password, the cameras.
    private fun viewModel(password: String?) = koin.get<SetupDeviceViewModel> {
        parametersOf("Home", ConnectionModels.SecurityType.WPA_OR_WPA2.ordinal, password, listOf(serial))
    }

    /**
     * Same polling as the other setup tests, with 100 ms between looper idles.
     */
    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(what, check())
    }

    @Test
    fun movesOnOnceTheCameraShowsUpOnTheNetwork() {
        wifiOnLoopback(context)
        // Hands the binder from the created service's onBind to any bindService call for
        // MevoBrowserService, so the wrapper's bind reaches this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))
        val discovery = koin.get<MevoBrowserControllerWrapper>()
        discovery.onCreate()
        // Idling the main looper between onCreate and onStart lets work posted by onCreate run
        // first.
        shadowOf(Looper.getMainLooper()).idle()
        discovery.onStart()
        val vm = viewModel("home-pass")
        assertEquals("Home", vm.state.value!!.ssid)

        // onResume comes before announce, so the view model is already watching when the camera
        // appears.
        vm.onResume()
        camera.announce()
        until("moved on") { vm.navigation.value != null }

        assertEquals(SetupDeviceViewModel.NavigationEvent.MoveOn(listOf(serial)), vm.navigation.value!!.getContentIfNotHandled())
        vm.onPause()
        discovery.onStop()
        discovery.destroy()
    }

    @Test
    fun withoutAPasswordThePhoneAsksForOne() {
        val vm = viewModel(null)

        // With a null password, onStart posts RequestWifiPassword at once: the assertion follows
        // with no looper idle.
        vm.onStart()

        assertEquals(SetupDeviceViewModel.NavigationEvent.RequestWifiPassword("Home"), vm.navigation.value!!.getContentIfNotHandled())
    }
}
