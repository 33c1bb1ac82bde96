/*
 * Checks MediaSourceStatisticsCache over a real MulticamMixer. The EglState is initialised first,
 * then the SceneManager, then the mixer, which takes the scene's nativeInstance. Two sources are
 * added, and each getInputStats() report is delivered by idling the main looper. The cache's
 * getAll() stream then carries the latest statistics per input. Clearing one input and removing it
 * from the mixer leaves only the other.
 */
package unnamed

import android.os.Looper
import android.os.ParcelFileDescriptor
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaSourceStatisticsCacheTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * fileDescriptor opens a new read-write descriptor to rec.mp4 on every read, creating the file
     * if needed. size is 1 shl 30 = 1,073,741,824 bytes and maxSize is 4 shl 30 = 4,294,967,296.
     */
    private val recordings = object : RecorderInfoProvider {
        override val fileDescriptor: Int
            get() = ParcelFileDescriptor.open(File(folder.root, "rec.mp4"),
                ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
        override val size = 1L shl 30
        override val maxSize = 4L shl 30
    }

    @Test
    fun keepsTheLatestStatisticsOfEachInputUntilItIsCleared() {
        val eglState = EglState().apply { initGL() }
        val sceneManager = SceneManager(eglState).apply { init() }
        val mixer = MulticamMixer(eglState, recordings).apply { init(sceneManager.nativeInstance) }
        mixer.addSource(1, "SN1", "127.0.0.1", "127.0.0.2", 5000, 5001, 7, false, 100)
        mixer.addSource(2, "SN2", "127.0.0.1", "127.0.0.3", 5002, 5003, 7, false, 100)

        val cache: SourceRepository = MediaSourceStatisticsCache(mixer)
        // The TestObserver records every emission; the last one is the cache's current state.
        val all = cache.getAll().test()
        mixer.getInputStats()
        // Stats reports are posted to the main looper, so idling it delivers them to the cache.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("SN1", "SN2"), all.values().last().map { it.inputKey }.toSet())

        // As when a camera goes: its statistics are dropped and the mixer no longer reports it.
        cache.clearInput("SN1")
        mixer.removeSource("SN1")
        mixer.getInputStats()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly SN2 remains: no stale SN1 entry.
        assertEquals(listOf("SN2"), all.values().last().map { it.inputKey })
        mixer.clear()
    }
}
