/*
 * Navigates from the record screen's SD quality row to the backup quality list and taps its 480p
 * row. The selection shown first must match the recordToSdCardQuality already held by
 * RecordSettingsRepository. After the tap, both the checked row and the stored value must become
 * QUALITY_480p.
 */
package com.ralvalix.ce.golive.presentation.record.backup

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
import unnamed.RecordingInfo

/** From the record screen, the SD quality row opens the camera backup quality list; a tapped quality is stored and shown checked. */
@RunWith(RobolectricTestRunner::class)
class BackupQualityFragmentTest {

    @Test
    fun aTappedBackupQualityIsStoredAndShownChecked() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = activity.navigationEventHandler
        // OpenMevoList opens the record screen. The main looper is idled next, so the navigation
        // completes before the fragment is read.
        handler.handleEvent(ProductionAction.ProductionCommand.OpenMevoList)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as RecordFragment).binding.sdQualityText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.backupQualityFragment, handler.findRootNavController()!!.currentDestination!!.id)
        val fragment = host.childFragmentManager.primaryNavigationFragment as BackupQualityFragment
        val list = fragment.binding.listView
        // Idles the looper on each poll until the adapter holds four rows.
        awaitUntil { ShadowLooper.idleMainLooper(); list.adapter!!.itemCount == 4 }
        val repository = GlobalContext.get().get<RecordSettingsRepository>()
        // The expected initial selection is read from storage, so the test does not depend on a
        // particular default.
        val before = repository.get().subscribeOn(Schedulers.io()).blockingGet().recordToSdCardQuality
        // Row ids are RecordingInfo ordinals.
        assertEquals(before.ordinal, fragment.viewModel.qualities.value!!.single { it.isSelected }.id)
        // Measured and laid out so the RecyclerView binds view holders, without which the position
        // lookup below would find no holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(RecordingInfo.QUALITY_480p.ordinal)!!.itemView.performClick()

        // Waits for the checked row to move to 480p before reading storage.
        awaitUntil { ShadowLooper.idleMainLooper(); fragment.viewModel.qualities.value!!.single { it.isSelected }.id == RecordingInfo.QUALITY_480p.ordinal }
        val stored = repository.get().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(RecordingInfo.QUALITY_480p, stored.recordToSdCardQuality)
    }
}
