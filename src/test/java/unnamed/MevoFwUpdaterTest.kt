/*
 * Drives a whole firmware update through the dependency graph against a local firmware CDN and a
 * local camera server, then checks both the state sequence the app reports and what the camera
 * received. Each test publishes an image on the CDN, stores the CDN's catalogue in
 * MevoFwRepository, and feeds the camera into the browser's device list with offer. It then starts
 * StatsReporter, asks it to update the camera, and pumps the main looper with runUntil until a
 * final state appears. States for this test's serial are collected into statuses by a subscription
 * made before the camera is listed. The setup must run before offer, because the update needs a
 * validated Wi-Fi network that reaches the internet.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.bridalio.mevo.client.model.Mevo
import com.bridalio.mevo.fw.LatestFw
import fwcdn.FirmwareCdnStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL

/** A camera's firmware update as the graph builds it, against the CDN and camera stand-ins. */
@RunWith(RobolectricTestRunner::class)
class MevoFwUpdaterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val cdn = FirmwareCdnStandIn().start(0)
    /**
     * The serial gets a suffix taken from the clock, for example a nanoTime of 1234567890 gives
     * 67890 and so "MC00167890"; the state filter in offer matches on this exact string.
     */
    private val serial = "MC001" + System.nanoTime() % 100_000
    /**
     * The camera reports firmware 1.2.0, which is older than the 1.3.0 both tests publish.
     */
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        settings["firmware_version"] = "1.2.0"
    }
    private val koin = GlobalContext.get()
    /**
     * Copy-on-write, because the state subscription may add entries on another thread while
     * runUntil and the assertions read the list.
     */
    private val statuses = java.util.concurrent.CopyOnWriteArrayList<CameraState>()

    @Before
    fun network() {
        // A device has an ANDROID_ID (the client id the camera is told); Robolectric's has none.
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6071")
        // The phone's Wi-Fi is the loopback interface, and it reaches the internet (the CDN).
        wifiOnLoopback(context)
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // The first network is the one wifiOnLoopback set up; it gets Wi-Fi transport plus the
        // INTERNET and VALIDATED capabilities.
        val wifi = manager.allNetworks[0]
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)
        koin.get<com.bridalio.mevo.net.InternetNetworkController>().addHolder(this)
        // The shadow manager does not notify callbacks when capabilities are set, so each
        // registered callback, including any the controller registered, is told by hand that the
        // network is up.
        shadowOf(manager).networkCallbacks.forEach {
            it.onAvailable(wifi)
            it.onCapabilitiesChanged(wifi, capabilities)
        }
        // The controller holds requests for its first 5 s (while cellular may still come up); on a
        // phone that is long past when an update starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
    }

    @After
    fun stop() {
        // The updater is stopped before the camera and CDN servers it talks to are shut down.
        koin.get<StatsReporter>().stop()
        camera.stop()
        cdn.stop()
    }

    /** The catalogue from the CDN, as the start's refresh stores it; the camera as the camera list finds it. */
    private fun offer(sha512: String? = null) {
        val catalogue = JSONObject(URL(cdn.catalogueUrl).readText())
        // When a hash is given, it replaces the catalogue's published SHA-512 at the path walked
        // here; with null, the catalogue is stored exactly as the CDN serves it.
        sha512?.let {
            catalogue.getJSONObject("protocol").getJSONObject("47").getJSONObject("mevo_type").getJSONObject("001").put("sha512", it)
        }
        koin.get<MevoFwRepository>().updateLatestFwBeta(LatestFw(catalogue))
        // The subscription is made before the camera is listed, so the first collected state is
        // the Initial that the tests assert on.
        koin.get<MevoFwRepository>().observeStates().subscribe { states ->
            states.firstOrNull { it.first == serial }?.let { statuses.add(it.second) }
        }
        val mevo = Mevo().apply {
            serialNumber = serial
            addIpAddress("127.0.0.1", "lo", camera.port)
        }
        koin.get<BrowserControllerHolder>().mevoBrowserController.devicesSubject.onNext(listOf(mevo))
    }

    /**
     * Polls for at most 60 s and returns quietly on timeout; the assertions that follow then fail
     * with the collected states. Each pass runs the main thread's queued work and sleeps 20 ms so
     * that background threads can progress.
     */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun olderCameraIsUpdatedFromTheCdn() {
        // 200 000 bytes in a 0..240 cycle, for example index 241 gives 0 and index 300 gives 59,
        // so any dropped, reordered or truncated chunk makes assertArrayEquals fail.
        val image = ByteArray(200_000) { (it % 241).toByte() }
        val sha512 = cdn.publish("001", "1.3.0", "1.0.0", image)
        offer()

        val updater = koin.get<StatsReporter>()
        updater.start()
        updater.updateFw(serial, "", false)
        // Stops on Success or on any Message state, so a failed update ends the wait early instead
        // of running the full 60 s.
        runUntil { statuses.lastOrNull() == CameraState.Success || statuses.lastOrNull() is CameraState.Message }

        assertEquals(CameraState.Initial, statuses.first())
        assertEquals(statuses.toString(), CameraState.Success, statuses.last())
        assertTrue(statuses.any { it is CameraState.Downloading })
        assertTrue(CameraState.FwCached in statuses)
        // The image must be fully cached before the first upload step begins.
        assertTrue(statuses.indexOf(CameraState.FwCached) < statuses.indexOfFirst { it is CameraState.Uploading })
        assertTrue(CameraState.Finished in statuses)
        // The camera received the exact image, was told to install it by its SHA-512, then to reboot.
        assertArrayEquals(image, camera.firmware)
        val commands = camera.commands.map { it["command"] }
        assertTrue(commands.containsAll(listOf("receive_firmware", "update_firmware", "reboot")))
        // The install command carries the same SHA-512 that publish returned for the image.
        assertEquals(sha512, camera.commands.first { it["command"] == "update_firmware" }["sha512"])
    }

    @Test
    fun imageWhoseSha512DoesNotMatchIsNotUploaded() {
        cdn.publish("001", "1.3.0", "1.0.0", ByteArray(50_000) { 7 })
        // "00" cannot equal a 128-hex-digit SHA-512, so verification of the downloaded image
        // fails.
        offer(sha512 = "00")

        val updater = koin.get<StatsReporter>()
        updater.start()
        updater.updateFw(serial, "", false)
        runUntil { statuses.lastOrNull() is CameraState.Message }

        // The cast also checks the failure kind: any other Message subtype throws
        // ClassCastException.
        val failure = statuses.last() as CameraState.Message.Unknown
        assertTrue(failure.cause is IllegalStateException)
        // The failed check stops the update before caching, before any upload, and before any
        // install command.
        assertTrue(CameraState.FwCached !in statuses)
        assertNull(camera.firmware)
        assertTrue(camera.commands.none { it["command"] == "receive_firmware" || it["command"] == "update_firmware" })
    }
}
