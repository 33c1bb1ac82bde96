/*
 * Opens the capture quality list from two entry points on MainActivity and taps its 720p row
 * through the shared tapP720 helper. That helper checks the navigation, waits for the rows, checks
 * the default selection, lays out the RecyclerView, clicks and waits for the new selection. The
 * record path also reads RecordSettingsRepository to confirm the tap was stored as
 * recordToPhoneQuality. The stream path checks only the list's selection.
 */
package com.ralvalix.ce.golive.presentation.quality

import android.os.Looper
import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.golive.presentation.record.RecordFragment
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
import keystore.AndroidKeyStoreStandIn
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
import unnamed.ProductionAction
import unnamed.RecordSettingsRepository
import unnamed.VideoPreset

/** From the record screen (phone quality) and the stream screen (quality), the capture quality list; a tapped quality is stored and shown checked. */
@RunWith(RobolectricTestRunner::class)
class CaptureQualityFragmentTest {

    @Test
    fun aTappedRecordQualityIsStoredAndShownChecked() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // OpenMevoList lands on the record screen, whose phone quality row opens the list.
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.OpenMevoList)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as RecordFragment).binding.phoneQualityText.performClick()
        tapP720(activity)
        // Read after tapP720 has already waited for the selection to move, so the stored value is
        // expected to match.
        val stored = GlobalContext.get().get<RecordSettingsRepository>().get().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(VideoPreset.P720, stored.recordToPhoneQuality)
    }

    @Test
    fun aTappedStreamQualityIsShownCheckedAtOnce() {
        // The stream screen's sign-in storage and platform SDK, as StreamFragmentTest sets them up.
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the main screen settle, signalled by noInputsEvent, before ShowPreview navigates.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowPreview)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The safe cast with == true keeps polling, without throwing, while the primary fragment
        // is still another screen or not yet resumed.
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? StreamFragment)?.isResumed == true }
        (host.childFragmentManager.primaryNavigationFragment as StreamFragment).binding.captureQualityView.performClick()
        tapP720(activity)
    }

    // On the quality list the row opened: P480 (the default) is checked; a tapped P720 is checked after the save.
    private fun tapP720(activity: MainActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the click navigated to the quality list before anything on it is looked up.
        assertEquals(R.id.qualityFragment, activity.navigationEventHandler.findRootNavController()!!.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as CaptureQualityFragment
        val list = fragment.binding.listView
        // Each poll idles the main looper so pending posts reach the adapter, until five rows are
        // present.
        awaitUntil { ShadowLooper.idleMainLooper(); list.adapter!!.itemCount == 5 }
        // Row ids are VideoPreset ordinals, so the selection is compared by ordinal.
        assertEquals(VideoPreset.P480.ordinal, fragment.viewModel.qualities.value!!.single { it.isSelected }.id)
        // A RecyclerView creates no view holders until it is measured and laid out. A 1080 by 1920
        // layout makes the P720 row's holder exist for the click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // Adapter position equals the preset's ordinal, so P720's ordinal addresses its row.
        list.findViewHolderForAdapterPosition(VideoPreset.P720.ordinal)!!.itemView.performClick()

        // The looper is idled on every poll so the view model's updated list is delivered.
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.viewModel.qualities.value!!.single { it.isSelected }.id == VideoPreset.P720.ordinal }
    }
}
