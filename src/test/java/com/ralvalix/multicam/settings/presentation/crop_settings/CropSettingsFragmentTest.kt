/*
 * Opens crop settings the way the app routes it, through MainActivity's navigation handler, drags
 * two seek bars through their listeners, and waits until the settings repository holds both
 * values. A second, freshly built activity then shows the stored values in its bars and label. The
 * helper builds a new activity on every call, so the reopened screen can only show what was
 * stored.
 */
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

/** The crop settings screen as the app routes it: dragged max-zoom and fast-transition bars are saved and a newly opened screen shows it. */
@RunWith(RobolectricTestRunner::class)
class CropSettingsFragmentTest {

    /**
     * Each call builds a new MainActivity, so nothing carries over from an earlier screen except
     * stored settings.
     */
    private fun openCropSettings(): CropSettingsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = activity.navigationEventHandler
        handler.handleEvent(ProductionAction.ProductionCommand.OpenPreset)
        // Idling the main looper finishes the navigation before the destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cropSettingsFragment, handler.findRootNavController()!!.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as CropSettingsFragment
        // Idling inside the predicate runs posted work between polls until the view model has
        // loaded its settings.
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.viewModel.cropSettings.value != null }
        return fragment
    }

    @Test
    fun draggedMaxZoomAndFastTransitionAreSavedAndShownAgain() {
        meetCameraRequirements()
        serveDiscoveryService()
        val binding = openCropSettings().binding
        val repository = GlobalContext.get().get<AppSettingsRepository>()
        // One bar dragged after the other (each drag is saved when it ends).
        for ((bar, progress) in listOf(binding.maxZoomSeekBar to 2500, binding.fastTransitionSeekBar to 3500)) {
            // The listener is taken from the shadow and called directly with fromUser set to true,
            // which stands for a drag without touch events.
            val listener = shadowOf(bar).onSeekBarChangeListener
            listener.onProgressChanged(bar, progress, true)
            listener.onStopTrackingTouch(bar)
            // Both passes wait on maxZoom; the fast-transition value is awaited after the loop.
            awaitUntil { repository.observeSettings().blockingFirst().cropSettings.maxZoom == 2.5f }
        }

        // blockingFirst() takes the settings stream's current emission.
        awaitUntil { repository.observeSettings().blockingFirst().cropSettings.let { it.maxZoom == 2.5f && it.fastTransition == 3.5f } }
        val reopened = openCropSettings().binding
        // The bars are filled asynchronously, so the looper is idled between checks.
        awaitUntil { ShadowLooper.idleMainLooper(); reopened.maxZoomSeekBar.progress == 2500 && reopened.fastTransitionSeekBar.progress == 3500 }
        assertEquals("2.5", reopened.maxZoomValue.text.toString())
    }
}
