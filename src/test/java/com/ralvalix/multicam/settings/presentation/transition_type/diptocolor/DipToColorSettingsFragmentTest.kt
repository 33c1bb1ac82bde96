/*
 * Covers the dip-to-colour screen in two ways. The first test hosts the fragment alone and answers
 * it with a colour picker result, then checks both DeviceStore and the preview. The second starts
 * from MainActivity, sends OpenCameraSelector, expects to land on this screen, then taps the
 * preview and checks that the picker opens on the colour shown.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.diptocolor

import android.graphics.drawable.ColorDrawable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.colorpicker.ColorPickerFragment
import com.ralvalix.ce.ui.SceneManager
import kotlinx.coroutines.runBlocking
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.DeviceStore
import unnamed.DipToColorSettingsFragmentBinding
import unnamed.ProductionAction
import unnamed.VideoTransition.TransitionType

/** The dip-to-colour screen inflates through DataBindingUtil (settings mapper) from the app's graph; a picked colour is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class DipToColorSettingsFragmentTest {

    private val koin get() = GlobalContext.get()

    @Test
    fun aPickedColourIsStoredAndShown() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        koin.get<MulticamMixer>().init(sceneManager.nativeInstance)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = DipToColorSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(DipToColorSettingsFragmentBinding::class.java, fragment.binding.javaClass)
        // The stored 500 ms shows on the bar.
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.viewModel.settings.value != null && fragment.binding.seekBar.progress == 500 }

        // The colour picker answers with its fragment result.
        fragment.parentFragmentManager.setFragmentResult(ColorPickerFragment.TAG, bundleOf("color" to 0xFF112233.toInt()))

        val store = koin.get<DeviceStore>()
        awaitUntil {
            ShadowLooper.idleMainLooper()
            // The stored dip-to-colour entry must hold the picked colour.
            runBlocking { store.loadTransitions() }.first { it.type == TransitionType.DIP_TO_COLOR }.color == 0xFF112233.toInt()
        }
        // The preview is polled separately; as? gives null for any drawable that is not a
        // ColorDrawable, so the poll keeps waiting instead of failing on a cast.
        awaitUntil {
            ShadowLooper.idleMainLooper()
            (fragment.binding.colorPreview.drawable as? ColorDrawable)?.color == 0xFF112233.toInt()
        }
    }

    @Test
    fun theColourPreviewOpensThePickerOnTheShownColour() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the main view model's noInputsEvent before navigating.
        awaitUntil { ShadowLooper.idleMainLooper(); activity.viewModel.noInputsEvent.value != null }
        // The next wait requires this command to end on DipToColorSettingsFragment.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.OpenCameraSelector))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { ShadowLooper.idleMainLooper(); host.childFragmentManager.primaryNavigationFragment is DipToColorSettingsFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as DipToColorSettingsFragment
        // Resumed with a view state present, so the colour read next is the one on screen.
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.isResumed && fragment.viewModel.viewState.value != null }
        val shown = fragment.viewModel.viewState.value!!.color

        fragment.binding.colorPreview.performClick()

        awaitUntil { ShadowLooper.idleMainLooper(); host.childFragmentManager.primaryNavigationFragment is ColorPickerFragment }
        // The picker's selected colour must equal the colour the screen showed when tapped.
        assertEquals(shown, (host.childFragmentManager.primaryNavigationFragment as ColorPickerFragment).viewModel.selectedColor.value)
    }
}
