/*
 * Stores a 1080p stream quality first, then hosts InputQualityFragment in a plain activity and
 * taps the 720p row. The checks cover the stored input quality, the stream quality lowered from
 * 1080p to 720p, and the record-to-phone quality left as it was.
 */
package com.ralvalix.multicam.settings.presentation.input

import androidx.fragment.app.FragmentActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import unnamed.AppSettingsRepository
import unnamed.GoLiveSettingsRepository2
import unnamed.RecordSettingsRepository
import unnamed.VideoPreset
import unnamed.VideoResolution

/** The input quality list from the app's graph: a tapped quality is stored and the stream quality above it is lowered to it. */
@RunWith(RobolectricTestRunner::class)
class InputQualityFragmentTest {

    @Test
    fun aTappedQualityIsStoredAndCapsTheStreamQuality() {
        val koin = GlobalContext.get()
        val goLive = koin.get<GoLiveSettingsRepository2>()
        // The settings are read, copied with P1080 and saved on the IO scheduler; blockingAwait
        // makes sure they are stored before the fragment opens.
        goLive.get().flatMapCompletable { goLive.saveSettings(it.copy(streamQuality = VideoPreset.P1080)) }.subscribeOn(Schedulers.io()).blockingAwait()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = InputQualityFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.listView
        // The list fills asynchronously, so the test waits until the adapter has its five rows.
        awaitUntil { ShadowLooper.idleMainLooper(); list.adapter!!.itemCount == 5 }
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // The row's adapter position equals VideoResolution's ordinal, so P720.ordinal picks the
        // 720p row.
        list.findViewHolderForAdapterPosition(VideoResolution.P720.ordinal)!!.itemView.performClick()

        // single() also checks that exactly one row is selected after the tap.
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.viewModel.inputQualities.value!!.single { it.selected }.id == VideoResolution.P720.ordinal }
        assertEquals(VideoResolution.P720, koin.get<AppSettingsRepository>().getInputQuality().blockingGet())
        // The stream quality was P1080, above the new input quality, so it is lowered to P720.
        assertEquals(VideoPreset.P720, goLive.get().subscribeOn(Schedulers.io()).blockingGet().streamQuality)
        // The record-to-phone quality (480p by default) is below the input quality and stays.
        assertEquals(VideoPreset.P480, koin.get<RecordSettingsRepository>().get().subscribeOn(Schedulers.io()).blockingGet().recordToPhoneQuality)
    }
}
