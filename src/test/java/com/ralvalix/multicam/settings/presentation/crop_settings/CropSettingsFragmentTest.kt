package com.ralvalix.multicam.settings.presentation.crop_settings

import android.os.Looper
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AppSettingsRepository
import unnamed.ProductionAction

/** The crop settings screen as the app routes it: a dragged max-zoom bar is saved and a newly opened screen shows it. */
@RunWith(RobolectricTestRunner::class)
class CropSettingsFragmentTest {

    private fun openCropSettings(): CropSettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = activity.navigationEventHandler
        handler.handleEvent(ProductionAction.ProductionCommand.OpenPreset)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cropSettingsFragment, handler.findRootNavController()!!.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as CropSettingsFragment
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.viewModel.cropSettings.value != null }
        return fragment
    }

    @Test
    fun aDraggedMaxZoomIsSavedAndShownAgain() {
        meetCameraRequirements()
        serveDiscoveryService()
        val bar = openCropSettings().binding.maxZoomSeekBar
        val listener = shadowOf(bar).onSeekBarChangeListener

        listener.onProgressChanged(bar, 2500, true)
        listener.onStopTrackingTouch(bar)

        val repository = GlobalContext.get().get<AppSettingsRepository>()
        awaitUntil { repository.observeSettings().blockingFirst().cropSettings.maxZoom == 2.5f }
        val reopened = openCropSettings().binding
        awaitUntil { ShadowLooper.idleMainLooper(); reopened.maxZoomSeekBar.progress == 2500 }
        assertEquals("2.5", reopened.maxZoomValue.text.toString())
    }
}
