/*
 * Connects a camera under a fixed serial, resolves the about view model by that serial and
 * observes its settings. It then runs the main looper until the camera's name arrives or 60
 * seconds pass. Finally it checks the name, serial, model, firmware and Wi-Fi MAC address that the
 * view model reports.
 */
package com.ralvalix.ce.presentation.mevo_about

import android.os.Looper
import camera.CameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import testenv.connectStandIn
import org.robolectric.Shadows.shadowOf
import unnamed.CameraManager

/** The camera's about screen shows what the connected stand-in camera reports. */
@RunWith(RobolectricTestRunner::class)
class MevoAboutViewModelTest {

    private val camera = CameraStandIn().start(0).also {
        // A Mevo Plus serial (model code 002): the about screen names the model from it.
        it.settings["serial_number"] = "SI0020012345"
    }
    private val koin get() = GlobalContext.get()
    /**
     * Property initializers run top-down, so this reads the serial the also block above has
     * already set.
     */
    private val serial = camera.settings["serial_number"] as String

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    @Test
    fun showsTheConnectedCamerasNameAndFirmwareWithItsLensLetter() {
        connectStandIn(camera)
        val end = System.currentTimeMillis() + 60_000

        val viewModel = koin.get<MevoAboutViewModel> { parametersOf(serial) }
        // An empty observer keeps the LiveData active so its value is updated.
        viewModel.settings.observeForever { }
        // idle runs work posted to the main thread and sleep lets background work progress; the !!
        // requires settings to already hold a value.
        while (viewModel.settings.value!!.mevoName.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("Stand-in camera", viewModel.settings.value!!.mevoName)
        assertEquals(serial, viewModel.settings.value!!.mevoSerial)
        assertEquals("Mevo Plus", viewModel.settings.value!!.mevoModel)
        assertEquals("1.0.0B", viewModel.settings.value!!.mevoFwVersion)
        assertEquals("02:00:00:00:00:01", viewModel.settings.value!!.wifiMacAddress)
    }
}
