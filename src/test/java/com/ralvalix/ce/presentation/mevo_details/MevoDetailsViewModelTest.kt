package com.ralvalix.ce.presentation.mevo_details

import android.os.Looper
import camera.CameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testenv.connectStandIn
import org.robolectric.Shadows.shadowOf
import unnamed.CameraManager
import unnamed.AdjustmentsHolder
import unnamed.CameraAdjustment
import unnamed.LocaleRepository
import unnamed.MevoAdjustmentsPresetHolder
import unnamed.MevoDependencies
import unnamed.MevoInputFlowUseCase
import unnamed.MevoVideoPreset
import unnamed.PresetRepositoryHolder
import unnamed.PresetType

/** The camera details screen shows the image adjustments the connected stand-in camera reports and sends a change to it. */
@RunWith(RobolectricTestRunner::class)
class MevoDetailsViewModelTest {

    private val camera = CameraStandIn().start(0).also {
        // A Mevo Plus (model 002) with its brightness at a quarter.
        it.settings["serial_number"] = "SI0020012345"
        it.settings["brightness_level"] = 0.25
    }
    private val koin get() = GlobalContext.get()
    private val serial get() = camera.settings["serial_number"] as String
    /**
     * The deadline is fixed once, when the test instance is built: all waits in the test share a
     * single 60-second budget rather than 60 seconds each.
     */
    private val end = System.currentTimeMillis() + 60_000

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        // The loop ends without failing at the deadline; the assertion after each wait is what
        // reports a timeout. Idling the main looper runs posted LiveData updates, and the 10 ms
        // sleep gives background work time to progress.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // Presets come from the camera's iq_presets through MevoPresetRepository, which is not in the build yet: none here.
    private val noPresets = object : LocaleRepository {
        // never() emits nothing and never completes, so no preset list ever arrives; setPresetType
        // completes at once without effect.
        override fun loadPresets(mevoId: String) = Observable.never<List<MevoVideoPreset>>()
        override fun setPresetType(mevoId: String, presetType: PresetType) = Completable.complete()
    }

    @Test
    fun showsTheCamerasBrightnessAndSendsAChangeToTheCamera() {
        connectStandIn(camera)

        val viewModel = MevoDetailsViewModel(serial, MevoInputFlowUseCase(koin.get(), koin.get()),
            MevoDependencies(koin.get(), koin.get(), koin.get()), PresetRepositoryHolder(noPresets),
            MevoAdjustmentsPresetHolder(noPresets), AdjustmentsHolder(koin.get()))
        // An empty observer keeps adjustments active, which LiveData transformations need before
        // they compute and publish a value.
        viewModel.adjustments.observeForever { }
        // Null until the adjustments list contains a BrightnessLevel entry.
        fun brightness() = viewModel.adjustments.value!!.filterIsInstance<CameraAdjustment.LevelSetting.BrightnessLevel>().firstOrNull()?.value
        waitFor { brightness() != null }
        // The 0.001 delta allows for rounding between the camera's number and the adjustment's
        // Double.
        assertEquals(0.25, brightness()!!, 0.001)

        // After the camera is changed, the test waits for the change to come back into
        // adjustments.
        viewModel.setAdjustment(CameraAdjustment.LevelSetting.BrightnessLevel(0.75, false))
        waitFor { camera.settings["brightness_level"] == 0.75 }
        assertEquals(0.75, camera.settings["brightness_level"])
        waitFor { brightness() == 0.75 }
        assertEquals(0.75, brightness()!!, 0.001)
    }
}
