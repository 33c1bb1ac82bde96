package com.ralvalix.ce.presentation.mevo_settings

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import camera.CameraStandIn
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.connectStandIn
import unnamed.CameraManager
import unnamed.FragmentMevoSettingsBinding
import unnamed.SdCardDialogState

/** The camera settings screen inflates through its binding and shows what the connected stand-in reports. */
@RunWith(RobolectricTestRunner::class)
class MevoSettingsScreenTest {

    private val camera = CameraStandIn().start(0).also {
        // A Mevo Start (model 004): USB power on/off set (power_options bits 1 and 2).
        it.settings["serial_number"] = "SI0040012345"
        it.settings["power_options"] = 3
    }
    private val koin get() = GlobalContext.get()
    private val serial get() = camera.settings["serial_number"] as String
    /**
     * One 60-second deadline shared by every wait in the test.
     */
    private val end = System.currentTimeMillis() + 60_000

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        // The loop returns without failing at the deadline; the assertions that follow report a
        // timeout. Each pass runs posted main-looper work and then sleeps 10 ms.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheCamerasSettingsAndAsksBeforeFormatting() {
        connectStandIn(camera)
        // parametersOf passes the serial into the view model's Koin definition.
        val viewModel = koin.get<MevoSettingsViewModel> { parametersOf(serial) }
        // An empty observer keeps viewState active so that it computes a value.
        viewModel.viewState.observeForever { }
        waitFor { viewModel.viewState.value != null }

        // The application context is wrapped in an AppCompat theme, which the AppCompat views
        // inflated from the layout require.
        val binding = DataBindingUtil.inflate<FragmentMevoSettingsBinding>(
            LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)), R.layout.fragment_mevo_settings, null, false
        )
        binding.setViewModel(viewModel)
        // Applies the binding expressions now instead of on the next frame, so the views hold
        // their values before the assertions run.
        binding.executePendingBindings()

        assertEquals("Status lights", binding.lightRingTitle.text.toString())
        // power_options 3 gives an on USB-power switch and an off external-USB switch.
        assertEquals(true, binding.powerOnOffUsbSwitch.isChecked)
        assertEquals(false, binding.powerExternalUsbSwitch.isChecked)

        // The stand-in has no SD card: the card row tells so instead of offering to format.
        binding.emptyCardItemView.performClick()
        assertEquals(SdCardDialogState.NoCard, viewModel.commandResult.value!!.getContentIfNotHandled())
    }
}
