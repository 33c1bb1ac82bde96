/*
 * Tests DevOptionsFragment in two hosts. In a bare FragmentActivity, pausing the activity stores
 * the typed firmware URL trimmed. In MainActivity, reached through openDevOptionsFromTheStart, two
 * switches, the bitrate bar and the URL are changed; the screen is then popped and reopened from
 * the settings menu, and both the reopened screen and DevSettingsSource must show every change.
 * stored() reads DevSettingsSource afresh on each call, and each check polls with awaitUntil
 * rather than asserting at once.
 */
package com.ralvalix.mevo_list.ui.dev

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.main.MainSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import unnamed.DevSettingsSource

/** The dev options fragment, hosted with its toolbar include: leaving the screen stores the typed firmware URL trimmed. */
@RunWith(RobolectricTestRunner::class)
class DevOptionsFragmentTest {

    @Test
    fun pausingStoresTheTrimmedFirmwareUrl() {
        fun stored() = GlobalContext.get().get<DevSettingsSource>().getSettings().blockingGet()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        // Set before the fragment is added, so its views inflate under an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = DevOptionsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits for the settings to load, so the URL is typed over loaded values.
        awaitUntil { fragment.viewModel.devSettings.value != null }

        // The spaces on both sides show the trim: only the inner URL may be stored.
        fragment.binding.latestFwCdnUrlEditText.setText("  http://127.0.0.1:18092/fw/  ")
        // Pausing triggers the store, and idling the main looper runs whatever the pause posted.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { stored().latestFwCdnUrl == "http://127.0.0.1:18092/fw/" }
    }

    /** From the start: each switch sets the setting its label names, and every change survives leaving and reopening the screen. */
    @Test
    fun everyChangeSurvivesLeavingAndReopeningTheScreen() {
        fun stored() = GlobalContext.get().get<DevSettingsSource>().getSettings().blockingGet()
        // Finds the only view whose text matches the label. single() fails on zero or several
        // matches, so a renamed or duplicated label makes the test fail.
        fun DevOptionsFragment.labelled(label: String) =
            ArrayList<View>().also { requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single() as CompoundButton
        val (activity, devOptions) = openDevOptionsFromTheStart()

        devOptions.labelled("Show camera firmware version").performClick()
        awaitUntil { devOptions.viewModel.devSettings.value!!.showMevoFwVersion }
        devOptions.labelled("Use NSD manager").performClick()
        awaitUntil { devOptions.viewModel.devSettings.value!!.useNsdManager }
        // Five steps of the bitrate bar (500 kbps each) give 2.5 Mbps; each is stored and back on the screen before the
        // next, as a step's echo arriving late sets the bar back to the step before.
        for (kbps in 500..2500 step 500) {
            devOptions.binding.bitrateSeekbar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            // Both the store and the view model must hold each step, 500, 1000 and so on up to
            // 2500, before the next key press.
            awaitUntil { stored().hevcInputBitrateKbps == kbps && devOptions.viewModel.devSettings.value!!.hevcInputBitrateKbps == kbps }
        }
        devOptions.binding.latestFwCdnUrlEditText.setText("http://127.0.0.1:18092/fw/")
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // Leaving the screen stores the typed URL; the switches and the bitrate were already
        // stored above.
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { stored().latestFwCdnUrl == "http://127.0.0.1:18092/fw/" }

        (host.childFragmentManager.primaryNavigationFragment as MainSettingsFragment).requireView()
            .findViewById<View>(R.id.devOptionsItem)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A new fragment instance, so the values checked below are the ones it loads back.
        val reopened = host.childFragmentManager.primaryNavigationFragment as DevOptionsFragment
        awaitUntil { reopened.binding.latestFwCdnUrlEditText.text.toString() == "http://127.0.0.1:18092/fw/" }
        assertTrue(reopened.labelled("Show camera firmware version").isChecked && reopened.labelled("Use NSD manager").isChecked)
        assertFalse(reopened.labelled("Show statistics").isChecked)
        // Progress is in kbps: five steps of 500 give 2500.
        assertEquals(2500, reopened.binding.bitrateSeekbar.progress)
        assertTrue(stored().showMevoFwVersion && stored().useNsdManager && !stored().showDebugStatistics)
    }
}
