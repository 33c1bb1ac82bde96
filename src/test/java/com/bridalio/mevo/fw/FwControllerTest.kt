/*
 * Exercises FwController against two local servers. FirmwareCdnStandIn publishes catalogue entries
 * and images over HTTP, and CameraStandIn takes a firmware upload and the update command over TCP.
 * The tests cover picking the best firmware from the bundled and CDN catalogues, and version
 * comparison. They also cover downloading with progress and SHA-512 checks, and uploading to the
 * camera through ApiController. Rx results are awaited with awaitOnMain. The CDN is stopped in
 * @After and the camera in finally.
 */
package com.bridalio.mevo.fw

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.model.BaseAddress
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandReceiveFirmware
import com.ralvalix.cameraman.command.CommandUpdateFirmware
import com.ralvalix.cameraman.command.ResponseReceiveFirmware
import fwcdn.FirmwareCdnStandIn
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import unnamed.FirmwareUrlMapper
import java.io.File
import java.util.concurrent.TimeUnit
import testenv.awaitOnMain

@RunWith(RobolectricTestRunner::class)
class FwControllerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val cdn = FirmwareCdnStandIn().start(0)
    private val okHttp = OkHttpClient()

    @After
    fun stop() = cdn.stop()

    @Test
    fun catalogueFromAssetIsRefreshedFromCdnAndPicksBestFirmware() {
        val controller = FwController()
        // The catalogue is loaded from the app's assets first, so getBestFw for "001" and 47
        // answers from it.
        controller.loadLocalLatestFwConfigCommonRepo(context).test().awaitOnMain()
        val local = controller.getBestFw("001", 47)
        assertEquals("1.2.0", local.latestFw)
        assertEquals("file:///firmware/mevo_fw_001.tar.xz", local.url)

        // publish returns the image's SHA-512, which must come back unchanged in the catalogue
        // entry.
        val sha512 = cdn.publish("001", "1.3.0", "1.1.0", "new image".toByteArray())
        controller.loadRemoteLatestFwConfig(cdn.catalogueUrl, okHttp).test().awaitOnMain()
        val best = controller.getBestFw("001", 47)
        assertEquals(LatestFw.Info("1.1.0", "1.3.0", "${cdn.baseUrl}/images/001/1.3.0/mevo_fw.tar.xz", sha512), best)
        // 1.2.0 is below the published 1.3.0, so an update is required, while 1.3.0 itself needs
        // none. 1.0.9 is below the other published version, 1.1.0, so that update is forced.
        assertTrue(controller.isUpdateRequired("1.2.0", "001", 47))
        assertFalse(controller.isUpdateRequired("1.3.0", "001", 47))
        assertTrue(controller.isForceUpdateRequired("1.0.9", "001", 47))
        assertTrue(controller.isUpdateRequired(FwController.DEVELOPERS_FW_VERSION, "001", 47))

        // A CDN that cannot be reached leaves the local catalogue in charge.
        controller.loadRemoteLatestFwConfig("http://127.0.0.1:1/latest.json", okHttp).test().awaitOnMain()
        // Compared with the asset result from before the CDN load, not with best. So after the
        // failed load the CDN's 1.3.0 entry is no longer chosen.
        assertEquals(local, controller.getBestFw("001", 47))
    }

    @Test
    fun versionsCompareByNumberAndMergeKeepsStricterMinimum() {
        // Parts compare as numbers: 9 < 10, so 1.9.5 is older than 1.10.0 even though it sorts
        // later as text.
        assertTrue(FwController.checkVersion("1.9.5", "1.10.0"))
        assertFalse(FwController.checkVersion("1.10.0", "1.9.5"))
        // 1.2 is not older than 1.2.0, so a missing trailing part does not count as an older
        // version.
        assertFalse(FwController.checkVersion("1.2", "1.2.0"))
        // An empty or non-numeric current version counts as older than the given one.
        assertTrue(FwController.checkVersion("", "0.0.1"))
        assertTrue(FwController.checkVersion("1.x", "0.1"))
    }

    @Test
    fun downloadShowsProgressAndSha512MatchesCatalogue() {
        // Byte i is i mod 251, giving deterministic content that does not repeat on a power-of-two
        // boundary.
        val image = ByteArray(100_000) { (it % 251).toByte() }
        val sha512 = cdn.publish("002", "1.3.0", "1.0.0", image)
        val target = File(context.cacheDir, "fw-002.tar.xz")
        val progress = FwController.loadFwFile(context, okHttp, "${cdn.baseUrl}/images/002/1.3.0/mevo_fw.tar.xz", target.path)
            .test().awaitOnMain()
        progress.assertComplete()
        // More than two progress values shows the download reports in steps, not only at start and
        // end.
        assertTrue(progress.valueCount() > 2)
        // The second element of each pair is the total, already known at the first emission; in
        // the last pair the first element has reached it.
        assertEquals(100_000L, progress.values().first().second)
        assertEquals(android.util.Pair(100_000L, 100_000L), progress.values().last())
        assertArrayEquals(image, target.readBytes())
        assertEquals(sha512, FwController.checkSha512(target).blockingGet())

        // The shipped image is read from the app's assets.
        val shipped = File(context.cacheDir, "fw-shipped.tar.xz")
        FwController.loadFwFile(context, okHttp, "file:///firmware/mevo_fw_004.tar.xz", shipped.path).test().awaitOnMain().assertComplete()
        val local = FwController().apply { loadLocalLatestFwConfigCommonRepo(context).test().awaitOnMain() }.getBestFw("004", 47)
        // The copied asset's SHA-512 must equal the digest the bundled catalogue lists for "004".
        assertEquals(local.sha512, FwController.checkSha512(shipped).blockingGet())

        // A missing image fails and leaves no file behind.
        val missing = File(context.cacheDir, "fw-missing.tar.xz")
        FwController.loadFwFile(context, okHttp, "file:///firmware/none.tar.xz", missing.path).test().awaitOnMain()
            .assertError(FwRxUtils.CouldNotDownloadFwFileError::class.java)
        assertFalse(missing.exists())
    }

    @Test
    fun anImageTheCdnDoesNotHaveFailsAndLeavesNoFile() {
        val target = File(context.cacheDir, "fw-absent.tar.xz")
        // Nothing was published for "003" at 9.9.9, so the CDN has no such image.
        FwController.loadFwFile(context, okHttp, "${cdn.baseUrl}/images/003/9.9.9/mevo_fw.tar.xz", target.path)
            .test().awaitOnMain()
            .assertError(FwRxUtils.CouldNotDownloadFwFileError::class.java)
        assertFalse(target.exists())
    }

    @Test
    fun aLinkLocalCameraHostIsAddressedWithItsScopeOnce() {
        val address = BaseAddress.parse("fe80::1%1", 80, "wlan0")
        // The numeric scope 1 is replaced by the interface name given to parse. The address is
        // written in full expanded form, then bracketed with the port appended.
        assertEquals("[fe80:0:0:0:0:0:0:1%wlan0]:80", address.addressWithSquaresAndScopeAndPort)
    }

    @Test
    fun firmwareIsUploadedToCameraAndUpdateConfirmedBySha512() {
        val camera = CameraStandIn().start(0)
        try {
            val image = ByteArray(50_000) { (it * 7).toByte() }
            val file = File(context.cacheDir, "upload.tar.xz").apply { writeBytes(image) }
            val sha512 = FwController.checkSha512(file).blockingGet()

            val api = ApiController<Any>(context, Handler(Looper.getMainLooper()))
            val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
            val address = BaseAddress(camera.port, "127.0.0.1", "")
            // connectTcpIp uses the active network Robolectric reports, and one emission means the
            // connection is up.
            api.connectTcpIp(address, false, network).firstOrError().test().awaitOnMain().assertValueCount(1)
            // Subscribed before the update command so the finish notification is not missed.
            val notifications = api.notificationsSubject.test()

            // The camera's answer to CommandReceiveFirmware is mapped, together with the camera
            // address, into the URL the upload goes to.
            val url = api.executeCommand3<ResponseReceiveFirmware>(CommandReceiveFirmware(false))
                .map(FirmwareUrlMapper(address)).test().awaitOnMain().values()[0]
            val upload = FwController.uploadFwOnMevo(file.path, url, okHttp, "", false).test().awaitOnMain()
            upload.assertComplete()
            // The last progress (every byte sent) comes before completion: the update waits for it.
            assertEquals(android.util.Pair(50_000L, 50_000L), upload.values().last())
            // The camera holds exactly the bytes of the uploaded file.
            assertArrayEquals(image, camera.firmware)
            // An upload the camera answers with an error status fails.
            FwController.uploadFwOnMevo(file.path, url.replace(CameraStandIn.FIRMWARE_PATH, "/upload/none"), okHttp, "", false)
                .test().awaitOnMain().assertError(HttpException::class.java)

            // A digest that does not match the uploaded image is refused by the camera.
            val refused = api.executeCommand3<Response>(CommandUpdateFirmware("00", false)).test().awaitOnMain()
            // The camera's refusal reaches the subscriber as a ResponseException.
            assertTrue(refused.errors()[0] is ResponseException)

            // The file's own digest, computed before the upload, matches the stored image and is
            // accepted.
            api.executeCommand3<Response>(CommandUpdateFirmware(sha512, false)).test().awaitOnMain().assertNoErrors()
            notifications.awaitCount(1)
            // The finish notification shows the camera ran the update after accepting the digest.
            assertEquals("firmware_update_finished_notification", notifications.values()[0].getString("command"))
            // Disconnects before the finally block stops the camera.
            api.disconnect2().test().awaitOnMain()
        } finally {
            camera.stop()
        }
    }
}
