package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.MevoBrowserService
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.bridalio.mevo.client.model.Connection
import com.bridalio.mevo.client.model.Mevo
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera list's source: cameras found by discovery reach the app's camera repository. */
@RunWith(RobolectricTestRunner::class)
class CameraRepositoryImplTest {

    private val serial = "MC" + System.nanoTime() % 10_000_000_000
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        settings["camera_name"] = "List camera"
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()

    @After
    fun stop() {
        service.destroy()
        camera.stop()
    }

    @Test
    fun discoveredCameraReachesTheRepository() {
        wifiOnLoopback(context)
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))
        val koin = GlobalContext.get()
        val wrapper = koin.get<MevoBrowserControllerWrapper>()
        val cameras = koin.get<CameraRepository>().getCameras().test()

        wrapper.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        wrapper.onStart()
        val deadline = System.currentTimeMillis() + 25_000
        while (cameras.values().lastOrNull().orEmpty().none { it.id == serial } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        val found = cameras.values().last().firstOrNull { it.id == serial } as MevoCamera?
        wrapper.onStop()
        wrapper.destroy()

        assertTrue("stand-in camera not listed", found != null)
        assertEquals("List camera", found!!.name)
        assertEquals(found, koin.get<CameraRepository>().getCamera(serial).blockingGet())
    }

    @Test(expected = NoSuchElementException::class)
    fun unknownCameraIsRefused() {
        GlobalContext.get().get<CameraRepository>().getCamera("never-seen")
    }

    @Test
    fun ethernetWinsOverWifiModes() {
        val mevo = Mevo().apply {
            serialNumber = "S1"
            wifiSsid = "home"
            connectionFlags = Connection.ETHERNET or Connection.AP or Connection.STA
        }
        assertEquals(CameraMode.ETHERNET, BrowserPagesMapper().convert(mevo).cameraMode)
    }

    @Test
    fun stationWithoutSsidCountsAsNoConnection() {
        val mevo = Mevo().apply { serialNumber = "S1"; connectionFlags = Connection.STA }
        assertEquals(CameraMode.NONE, BrowserPagesMapper().convert(mevo).cameraMode)
    }

    @Test
    fun storedBleMacFillsOnlyAMissingOne() {
        val stored = mapOf("S1" to "AA:BB", "S2" to "CC:DD")
        val map = MevoPreferenceMapper(stored)
        assertEquals("AA:BB", map(Mevo().apply { serialNumber = "S1" }).macAddress)
        assertEquals("11:22", map(Mevo().apply { serialNumber = "S2"; macAddress = "11:22" }).macAddress)
    }
}
