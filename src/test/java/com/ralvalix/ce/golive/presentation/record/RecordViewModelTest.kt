package com.ralvalix.ce.golive.presentation.record

import android.app.usage.StorageStatsManager
import android.os.UserHandle
import android.os.storage.StorageManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.StorageVolumeBuilder
import testenv.awaitValue
import unnamed.RecordSettingsRepository
import unnamed.VideoPreset
import java.util.UUID

/**
 * The record setup screen's view model as the app's graph builds it: stored record settings,
 * the phone's storage and the streaming state merged into one view state.
 */
@RunWith(RobolectricTestRunner::class)
class RecordViewModelTest {
    private val koin get() = GlobalContext.get()

    @Before
    fun phoneStorage() {
        // The phone's primary volume (Robolectric has none) with its size.
        val volume = StorageVolumeBuilder("primary", RuntimeEnvironment.getApplication().filesDir, "Phone",
            UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build()
        Shadows.shadowOf(koin.get<StorageManager>()).addStorageVolume(volume)
        Shadows.shadowOf(koin.get<StorageStatsManager>())
            .setStorageDeviceFreeAndTotalBytes(UUID.fromString(volume.uuid), 3_000_000_000L, 64_000_000_000L)
    }

    @Test
    fun theStoredRecordSettingsAndThePhonesStorageAreShownAndFollowChanges() {
        val settings = koin.get<RecordSettingsRepository>()
        settings.setCaptureQuality(VideoPreset.P720).subscribeOn(Schedulers.io()).blockingAwait()

        val viewModel = koin.get<RecordViewModel>()

        assertEquals(VideoPreset.P720, awaitValue(VideoPreset.P720) { viewModel.viewState.value?.recordToPhoneQuality })
        assertEquals(64_000_000_000L, awaitValue(64_000_000_000L) { viewModel.viewState.value?.phoneStorageInfo?.totalSpaceBytes })
        // Nothing streams or records: the SD-card quality can be changed.
        assertEquals(true, viewModel.viewState.value!!.recordToSdCardQualityEnabled)

        settings.setCaptureQuality(VideoPreset.P1080).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(VideoPreset.P1080, awaitValue(VideoPreset.P1080) { viewModel.viewState.value?.recordToPhoneQuality })
    }
}
