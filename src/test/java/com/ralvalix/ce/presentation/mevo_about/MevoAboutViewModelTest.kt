package com.ralvalix.ce.presentation.mevo_about

import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.bridalio.mevo.client.model.BaseAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BatteryLevel
import unnamed.CameraConnectionArgs
import unnamed.CameraManager
import unnamed.CameraMode
import unnamed.MevoCamera
import unnamed.MevoSettings
import unnamed.MevoSettingsRepository
import unnamed.RecordingInfo
import unnamed.VideoDecoderType
import unnamed.VideoResolution

/** The camera's about screen shows what the connected stand-in camera reports. */
@RunWith(RobolectricTestRunner::class)
class MevoAboutViewModelTest {

    private val camera = CameraStandIn().start(0).also {
        // A Mevo Plus serial (model code 002): the about screen names the model from it.
        it.settings["serial_number"] = "SI0020012345"
        wifiOnLoopback(RuntimeEnvironment.getApplication())
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }
    private val koin get() = GlobalContext.get()
    private val serial = camera.settings["serial_number"] as String

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    @Test
    fun showsTheConnectedCamerasNameAndFirmwareWithItsLensLetter() {
        val connection = koin.get<CameraManager>().connect(CameraConnectionArgs(
            MevoCamera(serial, "Stand-in camera", false, 80, "1.0.0", BaseAddress(camera.port, "127.0.0.1", "lo"),
                false, false, false, false, false, false, false, CameraMode.STA, true, false, false, "", null, BatteryLevel.FULL),
            VideoResolution.values()[0], RecordingInfo.QUALITY_720p, 1, "", false, false, VideoDecoderType.H264, 0, 0)).test()
        val end = System.currentTimeMillis() + 20_000
        while (connection.valueCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The connect's settings are what the program keeps for the camera.
        koin.get<MevoSettingsRepository>().saveSettings(MevoSettings(serial,
            map = KeyValue(connection.values()[0].settingsResponse!!.map()))).blockingAwait()

        val viewModel = koin.get<MevoAboutViewModel> { parametersOf(serial) }
        viewModel.settings.observeForever { }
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
