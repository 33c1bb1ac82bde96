/*
 * Hosts CrossFadeSettingsFragment alone in a plain FragmentActivity, with the mixer initialised
 * from the scene manager first. It waits for the bar to show the stored 500 ms, sets 2000 and ends
 * the drag, then polls DeviceStore until the cross-fade entry holds 2000 ms.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.crossfade

import androidx.fragment.app.FragmentActivity
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import unnamed.CrossFadeSettingsFragmentBinding
import unnamed.DeviceStore
import unnamed.VideoTransition.TransitionType

/** The cross-fade screen inflates through DataBindingUtil (settings mapper) from the app's graph; a drag sets the stored duration. */
@RunWith(RobolectricTestRunner::class)
class CrossFadeSettingsFragmentTest {

    private val koin get() = GlobalContext.get()

    @Test
    fun theBarShowsTheStoredDurationAndADragStoresANewOne() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        koin.get<MulticamMixer>().init(sceneManager.nativeInstance)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so its views inflate with an AppCompat
        // theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = CrossFadeSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(CrossFadeSettingsFragmentBinding::class.java, fragment.binding.javaClass)
        val seekBar = fragment.binding.seekBar
        // The bar shows the stored preset (500 ms) once the settings are loaded.
        awaitUntil { ShadowLooper.idleMainLooper(); seekBar.progress == 500 }

        // Setting progress alone is not what the test relies on to save; the listener's
        // onStopTrackingTouch is called next, as a finished drag would.
        seekBar.progress = 2000
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)

        val store = koin.get<DeviceStore>()
        awaitUntil {
            ShadowLooper.idleMainLooper()
            // runBlocking bridges loadTransitions into the poll; the loop waits until the
            // cross-fade entry's duration is 2000.
            runBlocking { store.loadTransitions() }.first { it.type == TransitionType.CROSS_FADE }.durationMs == 2000
        }
    }
}
