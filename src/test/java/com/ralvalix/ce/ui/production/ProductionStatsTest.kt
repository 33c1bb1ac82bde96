/*
 * Builds the production view model from the Koin graph with a temporary-file recorder and a
 * mounted primary volume. It starts a recording on the mixer and resumes the view model so its
 * stats ticker runs. productionStats is polled until the record entry carries a bitrate. The test
 * then checks that the list holds exactly one entry per StatType, in declaration order. onPause at
 * the end pairs with the onResume that started the ticker.
 */
package com.ralvalix.ce.ui.production

import android.os.ParcelFileDescriptor
import android.os.UserHandle
import android.os.storage.StorageManager
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.StorageVolumeBuilder
import testenv.awaitValue
import unnamed.GoLiveStats
import unnamed.RecorderInfoProvider
import java.io.File

/** The production screen's stats ticker, from the app's graph, on the mixer stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductionStatsTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aRunningRecordingShowsItsBitrateInTheStats() {
        // Every read of fileDescriptor opens record.mp4 afresh in the temporary folder; size 1 shl
        // 30 is 1,073,741,824 bytes and maxSize 4 shl 30 is 4,294,967,296.
        val phoneFile = object : RecorderInfoProvider {
            override val fileDescriptor: Int
                get() = ParcelFileDescriptor.open(File(folder.root, "record.mp4"), ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
            override val size = 1L shl 30
            override val maxSize = 4L shl 30
        }
        loadKoinModules(module(override = true) { single<RecorderInfoProvider> { phoneFile } })
        val koin = GlobalContext.get()
        // The phone's primary volume, for the free-space entry (Robolectric has none).
        Shadows.shadowOf(koin.get<StorageManager>()).addStorageVolume(StorageVolumeBuilder("primary",
            RuntimeEnvironment.getApplication().filesDir, "Phone", UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build())
        // The scene manager is initialised first, because its nativeInstance is what the mixer's
        // init receives on the next line.
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val viewModel = koin.get<ProductionViewModel>()
        // The recording is running before onResume, so the ticker's first rounds can already
        // include its entry.
        mixer.startRecording(RecordingConfig(1920, 1080, 8000, 128, 600))

        viewModel.onResume()

        // The record entry is "duration/bitrate"; the stand-in records at 8000 + 128 kbps.
        val record = awaitValue("8128.0") {
            // firstOrNull stays null until a tick delivers the record entry, which keeps
            // awaitValue polling; the value is cast to String and cut after its first "/", so
            // "<duration>/8128.0" yields "8128.0".
            viewModel.productionStats.value?.firstOrNull { it.type == GoLiveStats.StatType.DURATION_OUTPUT_BITRATE_RECORD }
                ?.let { (it.value as String).substringAfter("/") }
        }
        assertEquals("8128.0", record)
        // The whole type list is compared to StatType.values(), so an added, missing, duplicated
        // or reordered entry fails the test.
        assertEquals(GoLiveStats.StatType.values().toList(), viewModel.productionStats.value!!.map { it.type })
        // Pairs with the onResume above that started the ticker.
        viewModel.onPause()
    }
}
