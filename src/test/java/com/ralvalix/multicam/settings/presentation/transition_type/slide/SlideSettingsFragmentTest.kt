/*
 * Hosts SlideSettingsFragment alone in a plain FragmentActivity, with the mixer initialised from
 * the scene manager first. It waits until the direction group shows the stored preset, checks the
 * down button and polls DeviceStore until the slide entry's direction is Downwards.
 */
package com.ralvalix.multicam.settings.presentation.transition_type.slide

import androidx.fragment.app.FragmentActivity
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import com.ralvalix.multicam.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import unnamed.DeviceStore
import unnamed.SlideSettingsBinding
import unnamed.VideoTransition.TransitionDirection
import unnamed.VideoTransition.TransitionType

/** The slide screen inflates through DataBindingUtil (settings mapper) from the app's graph; a tapped direction is stored. */
@RunWith(RobolectricTestRunner::class)
class SlideSettingsFragmentTest {

    private val koin get() = GlobalContext.get()

    @Test
    fun theStoredDirectionIsShownAndATappedOneIsStored() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        koin.get<MulticamMixer>().init(sceneManager.nativeInstance)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so its views inflate with an AppCompat
        // theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = SlideSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(SlideSettingsBinding::class.java, fragment.binding.javaClass)
        // The direction buttons checked below, layoutLeft and layoutDown, are both looked up in
        // this one radio group.
        val group = fragment.binding.layoutHorizontal
        // The stored preset is Leftwards.
        awaitUntil { ShadowLooper.idleMainLooper(); group.checkedRadioButtonId == R.id.layoutLeft }

        // Checking the button programmatically, with no click, is all the test does before it
        // expects the direction to be stored.
        group.check(R.id.layoutDown)

        val store = koin.get<DeviceStore>()
        awaitUntil {
            ShadowLooper.idleMainLooper()
            // The down button must be stored as TransitionDirection.Downwards.
            runBlocking { store.loadTransitions() }.first { it.type == TransitionType.SLIDE }.direction == TransitionDirection.Downwards
        }
    }
}
