/*
 * Checks the camera list path end to end: a loopback camera is browsed for on the application
 * context, and the test watches the repository's getCameras stream until its newest list holds
 * that serial, then looks the same camera up by id. The other tests pass hand-built Mevo values
 * straight into BrowserPagesMapper and MevoPreferenceMapper to pin how connection flags choose a
 * camera mode and how a stored BLE MAC is used. The Koin graph comes from GlobalContext, so these
 * tests share whatever graph the application started.
 */
package unnamed

import com.bridalio.mevo.client.discovery.LoopbackCamera
import com.bridalio.mevo.client.model.Connection
import com.bridalio.mevo.client.model.Mevo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The camera list's source: cameras found by discovery reach the app's camera repository. */
@RunWith(RobolectricTestRunner::class)
class CameraRepositoryImplTest {

    /**
     * The serial is read back from the loopback camera and used as the id the repository must
     * report.
     */
    private val loopback = LoopbackCamera("MC", "List camera")
    private val serial = loopback.serial

    /**
     * Stops the loopback camera after each test, so each test works with its own camera.
     */
    @After
    fun stop() = loopback.stop()

    @Test
    fun discoveredCameraReachesTheRepository() {
        val koin = GlobalContext.get()
        val cameras = koin.get<CameraRepository>().getCameras().test()

        // The lambda looks only at the newest list the repository emitted, so the camera must be
        // in the current list, not just in an earlier one.
        val found = loopback.browse(RuntimeEnvironment.getApplication()) { cameras.values().lastOrNull()?.firstOrNull { it.id == serial } } as MevoCamera?

        assertTrue("stand-in camera not listed", found != null)
        assertEquals("List camera", found!!.name)
        // The lookup by id must give a value equal to the one found in the list.
        assertEquals(found, koin.get<CameraRepository>().getCamera(serial).blockingGet())
    }

    @Test(expected = NoSuchElementException::class)
    fun unknownCameraIsRefused() {
        // No subscription is made, so the NoSuchElementException comes from the getCamera call
        // itself.
        GlobalContext.get().get<CameraRepository>().getCamera("never-seen")
    }

    @Test
    fun ethernetWinsOverWifiModes() {
        val mevo = Mevo().apply {
            serialNumber = "S1"
            wifiSsid = "home"
            // All three flags are set, and the expected ETHERNET result means the Ethernet flag
            // wins over AP and station.
            connectionFlags = Connection.ETHERNET or Connection.AP or Connection.STA
        }
        assertEquals(CameraMode.ETHERNET, BrowserPagesMapper().convert(mevo).cameraMode)
    }

    @Test
    fun stationWithoutSsidCountsAsNoConnection() {
        // The station flag is set but wifiSsid is left unset, and the mapper reports NONE.
        val mevo = Mevo().apply { serialNumber = "S1"; connectionFlags = Connection.STA }
        assertEquals(CameraMode.NONE, BrowserPagesMapper().convert(mevo).cameraMode)
    }

    @Test
    fun storedBleMacFillsOnlyAMissingOne() {
        // S1 has no MAC of its own, so the stored AA:BB is filled in; S2 already carries 11:22,
        // which is kept over the stored CC:DD.
        val stored = mapOf("S1" to "AA:BB", "S2" to "CC:DD")
        val map = MevoPreferenceMapper(stored)
        assertEquals("AA:BB", map(Mevo().apply { serialNumber = "S1" }).macAddress)
        assertEquals("11:22", map(Mevo().apply { serialNumber = "S2"; macAddress = "11:22" }).macAddress)
    }
}
