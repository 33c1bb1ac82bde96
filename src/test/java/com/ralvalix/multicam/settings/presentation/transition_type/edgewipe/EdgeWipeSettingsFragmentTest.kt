package com.ralvalix.multicam.settings.presentation.transition_type.edgewipe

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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import unnamed.DeviceStore
import unnamed.EdgeWipeSettingsFragmentBinding
import unnamed.VideoTransition.TransitionType

/** The edge-wipe screen inflates through DataBindingUtil (settings mapper) from the app's graph and shows the stored preset; a duration drag is stored. */
@RunWith(RobolectricTestRunner::class)
class EdgeWipeSettingsFragmentTest {

    private val koin get() = GlobalContext.get()

    @Test
    fun theStoredDirectionIsShownAndADurationDragIsStored() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        koin.get<MulticamMixer>().init(sceneManager.nativeInstance)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = EdgeWipeSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(EdgeWipeSettingsFragmentBinding::class.java, fragment.binding.javaClass)
        // The stored preset is Rightwards, which the screen shows as the horizontal button.
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.binding.directionGroup.checkedRadioButtonId == R.id.layoutLeft }

        // The stored 500 ms shows on the bar (up to 16 s) and as its value; the stored switches too.
        val seekBar = fragment.binding.seekBar
        awaitUntil { seekBar.max == 16000 && seekBar.progress == 500 }
        assertEquals("0.5 sec", fragment.binding.valueText.text.toString())
        assertEquals(false, fragment.binding.reverseSwitch.isChecked)
        seekBar.progress = 2000
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)

        val store = koin.get<DeviceStore>()
        awaitUntil {
            ShadowLooper.idleMainLooper()
            runBlocking { store.loadTransitions() }.first { it.type == TransitionType.EDGE_WIPE }.durationMs == 2000
        }
    }
}
