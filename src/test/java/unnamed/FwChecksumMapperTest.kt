/*
 * Checks the firmware download step. A local firmware server publishes an image and its SHA-512,
 * FwController.loadFwFile downloads it, and FwChecksumMapper handles each progress pair. When a
 * pair shows the whole file, the file's hash is compared with the catalogue's, and a mismatch ends
 * the stream with IllegalStateException.
 */
package unnamed

import android.content.Context
import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.fw.FwController
import com.bridalio.mevo.fw.LatestFw
import com.bridalio.mevo.net.InternetNetworkController
import fwcdn.FirmwareCdnStandIn
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import testenv.awaitOnMain

@RunWith(RobolectricTestRunner::class)
class FwChecksumMapperTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 picks a free port; the server is stopped after each test.
     */
    private val cdn = FirmwareCdnStandIn().start(0)

    /** As the graph builds them for a firmware update. */
    private val deps = FirmwareUpdateDependencies(
        SettingsFetcher(context, ConnectionUtils(context)),
        InternetNetworkController(context),
        GetSha512FromFileUseCase()
    )

    @After
    fun stop() = cdn.stop()

    /** The download step of the update: progress, then the SHA-512 check of the whole file. */
    private fun download(info: LatestFw.Info, file: File) =
        FwController.loadFwFile(context, OkHttpClient(), info.url, file.path)
            .flatMap(FwChecksumMapper(deps, file.path, info))
            .test().awaitOnMain()

    @Test
    fun downloadedFirmwarePassesOnlyWhenItsSha512MatchesTheCatalogue() {
        // 50,000 bytes that repeat 0 to 12, so the content is the same on every run.
        val image = ByteArray(50_000) { (it % 13).toByte() }
        val sha512 = cdn.publish("002", "1.3.0", "1.0.0", image)
        val url = "${cdn.baseUrl}/images/002/1.3.0/mevo_fw.tar.xz"

        val good = download(LatestFw.Info("1.0.0", "1.3.0", url, sha512), File(context.cacheDir, "good.tar.xz"))
        good.assertComplete()
        // The last pair is (50000, 50000): downloaded bytes equal the total.
        assertEquals(android.util.Pair(50_000L, 50_000L), good.values().last())

        // Reversing the published hash string gives a hash that does not match the file.
        val bad = download(LatestFw.Info("1.0.0", "1.3.0", url, sha512.reversed()), File(context.cacheDir, "bad.tar.xz"))
        bad.assertError(IllegalStateException::class.java)
        // Progress before the last byte still passed; the refusal comes with the finished file.
        assertTrue(bad.values().none { it.first == it.second })
    }
}
