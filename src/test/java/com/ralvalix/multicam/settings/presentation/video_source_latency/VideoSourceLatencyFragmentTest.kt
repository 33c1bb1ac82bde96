/*
 * Hosts VideoSourceLatencyFragment alone in a plain FragmentActivity. It waits for the MEDIUM row
 * to show checked, taps the HIGH row, and then waits both for the repository to hold HIGH and for
 * the list to show HIGH checked. checked() lays the list out on every call, so each poll sees
 * fresh view holders.
 */
package com.ralvalix.multicam.settings.presentation.video_source_latency

import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import unnamed.AppSettingsRepository
import unnamed.DisplayConfig

/** The latency list from the app's graph: a tapped row is stored, the inputs are reconnected and the row is shown chosen. */
@RunWith(RobolectricTestRunner::class)
class VideoSourceLatencyFragmentTest {

    @Test
    fun aTappedLatencyIsStoredAndShownChosen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so its views inflate with an AppCompat
        // theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = VideoSourceLatencyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.listView
        // MEDIUM is the value expected before any tap; the test relies on row positions matching
        // DisplayConfig ordinals.
        awaitUntil { ShadowLooper.idleMainLooper(); checked(list) == DisplayConfig.MEDIUM.ordinal }

        // The view holder exists without a separate layout step because checked() laid the list
        // out during the previous wait.
        list.findViewHolderForAdapterPosition(DisplayConfig.HIGH.ordinal)!!.itemView.performClick()

        // The repository is read fresh from the graph on each poll until it holds HIGH.
        awaitUntil { ShadowLooper.idleMainLooper(); GlobalContext.get().get<AppSettingsRepository>().get().blockingGet().latencyConfig == DisplayConfig.HIGH }
        awaitUntil { ShadowLooper.idleMainLooper(); checked(list) == DisplayConfig.HIGH.ordinal }
    }

    /** The position of the row whose radio button is checked, as laid out on a phone screen. */
    private fun checked(list: RecyclerView): Int {
        // Exact 1080 by 1920 specs force a real measure, so rows get view holders before they are
        // inspected.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Returns -1 when no row's first child is a checked RadioButton, which includes rows that
        // have no view holder.
        return (0 until list.adapter!!.itemCount).firstOrNull {
            ((list.findViewHolderForAdapterPosition(it)?.itemView as? ViewGroup)?.getChildAt(0) as? RadioButton)?.isChecked == true
        } ?: -1
    }
}
