package com.ralvalix.ce.presentation.mevo_settings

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
import unnamed.MevoPasswordStore
import unnamed.SpeakerMode

/** The camera settings screen shows what the connected stand-in camera reports and sends changes to it. */
@RunWith(RobolectricTestRunner::class)
class MevoSettingsViewModelTest {

    private val camera = CameraStandIn().start(0).also {
        // A Mevo Plus (model 002) with its startup sound at half volume.
        it.settings["serial_number"] = "SI0020012345"
        it.settings["system_sounds_volume"] = 0.5
    }
    private val koin get() = GlobalContext.get()
    private val serial get() = camera.settings["serial_number"] as String
    /**
     * One deadline for all waits in a test; it is fixed when the test instance is built.
     */
    private val end = System.currentTimeMillis() + 60_000

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        // Returns quietly at the deadline; the following assertion reports any failure. Each pass
        // runs posted main-looper work and then sleeps 10 ms.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun connectAndOpenSettings(): MevoSettingsViewModel {
        connectStandIn(camera)

        val viewModel = koin.get<MevoSettingsViewModel> { parametersOf(serial) }
        viewModel.viewState.observeForever { }
        waitFor { viewModel.viewState.value != null }
        return viewModel
    }

    @Test
    fun showsTheCamerasSoundModeAndSendsAChangeToTheCamera() {
        val viewModel = connectAndOpenSettings()
        assertEquals("Stand-in camera", viewModel.viewState.value!!.cameraName)
        // A volume of 0.5 shows as LOW.
        assertEquals(SpeakerMode.LOW, viewModel.viewState.value!!.speakerMode)

        viewModel.changeSpeakerMode(SpeakerMode.HIGH)
        // HIGH is sent as a volume of 1.0.
        waitFor { camera.settings["system_sounds_volume"] == 1.0 }
        assertEquals(1.0, camera.settings["system_sounds_volume"])
        // The change is shown again from the settings the program keeps.
        waitFor { viewModel.viewState.value!!.speakerMode == SpeakerMode.HIGH }
        assertEquals(SpeakerMode.HIGH, viewModel.viewState.value!!.speakerMode)
    }

    @Test
    fun aVolumeBetweenTheStepsStillShowsTheSettings() {
        // Set before connecting, so the first state read sees 0.75; it still maps to LOW, and the
        // view state is produced instead of staying null.
        camera.settings["system_sounds_volume"] = 0.75
        val viewModel = connectAndOpenSettings()
        assertEquals(SpeakerMode.LOW, viewModel.viewState.value!!.speakerMode)
    }

    @Test
    fun aMevoStartsSoundIsAnOnOffSwitch() {
        // Model 004 has only system_sound_on: LOW turns the sound off there, and reads back as muted.
        camera.settings["serial_number"] = "SI0040012345"
        // The serial is changed before connecting, so the view model reads model code 004.
        val viewModel = connectAndOpenSettings()
        assertEquals(true, viewModel.viewState.value!!.isMevoStart)

        viewModel.changeSpeakerMode(SpeakerMode.LOW)
        // On this model LOW sets system_sound_on to false instead of changing a volume.
        waitFor { camera.settings["system_sound_on"] == false }
        assertEquals(false, camera.settings["system_sound_on"])
        waitFor { viewModel.viewState.value!!.speakerMode == SpeakerMode.MUTED }
        // With the sound off, the mode reads back as MUTED, not as the LOW that was sent.
        assertEquals(SpeakerMode.MUTED, viewModel.viewState.value!!.speakerMode)
    }

    @Test
    fun aNewPasswordIsSentToTheCameraAndRememberedWhenAsked() {
        val viewModel = connectAndOpenSettings()
        assertEquals(false, viewModel.viewState.value!!.hasPassword)

        // The second argument asks for the password to be remembered, which the MevoPasswordStore
        // check below expects.
        viewModel.changePassword("secret", true)
        waitFor { camera.settings["camera_password"] == "secret" }
        assertEquals("secret", camera.settings["camera_password"])
        // Waits for both the view state and the store, since the two can update at different
        // times.
        waitFor { viewModel.viewState.value!!.hasPassword && koin.get<MevoPasswordStore>().getPassword(serial) != null }
        assertEquals(true, viewModel.viewState.value!!.hasPassword)
        assertEquals("secret", koin.get<MevoPasswordStore>().getPassword(serial))
    }
}
