package com.ralvalix.ce.golive.presentation.quality

import android.os.Looper
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.golive.presentation.record.RecordFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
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

/** From the record screen, the phone quality row opens the capture quality list; a tapped quality is stored and shown checked. */
@RunWith(RobolectricTestRunner::class)
class CaptureQualityFragmentTest {

    @Test
    fun aTappedRecordQualityIsStoredAndShownChecked() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = activity.navigationEventHandler
        handler.handleEvent(ProductionAction.ProductionCommand.OpenMevoList)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as RecordFragment).binding.phoneQualityText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.qualityFragment, handler.findRootNavController()!!.currentDestination!!.id)
        val fragment = host.childFragmentManager.primaryNavigationFragment as CaptureQualityFragment
        val list = fragment.binding.listView
        awaitUntil { ShadowLooper.idleMainLooper(); list.adapter!!.itemCount == 5 }
        assertEquals(VideoPreset.P480.ordinal, fragment.viewModel.qualities.value!!.single { it.isSelected }.id)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(VideoPreset.P720.ordinal)!!.itemView.performClick()

        awaitUntil { ShadowLooper.idleMainLooper(); fragment.viewModel.qualities.value!!.single { it.isSelected }.id == VideoPreset.P720.ordinal }
        val stored = GlobalContext.get().get<RecordSettingsRepository>().get().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(VideoPreset.P720, stored.recordToPhoneQuality)
    }
}
