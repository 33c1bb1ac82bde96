/*
 * Binds MevoBrowserConnection to a MevoBrowserService built by Robolectric, while a CameraStandIn
 * announces a unique serial. The test checks that the connection sends its settings (initSent),
 * finds the camera in mergedCameras, and clears initSent on stopDiscovery. Main-looper idling
 * delivers the binding, and polling waits up to 60 s for discovery. Teardown disconnects, destroys
 * the service and stops the camera, in that order.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.MevoBrowserService
import com.bridalio.mevo.client.discovery.mergedCameras
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera list's discovery client binds the service, sends its settings, and the stand-in camera is found. */
@RunWith(RobolectricTestRunner::class)
class MevoBrowserConnectionTest {

    /**
     * "MC" plus the remainder of nanoTime modulo 10,000,000,000, so up to ten digits that differ
     * from run to run.
     */
    private val serial = "MC" + System.nanoTime() % 10_000_000_000
    /**
     * start(0) takes a free port; the serial is set before announce() is called.
     */
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * create() runs onCreate; get() later returns the instance whose binder is handed out.
     */
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()
    private val connection = MevoBrowserConnection(context, DevSettingsSource(DevSettingsRepository(context)), BleMacStore(context))

    @After
    fun stop() {
        connection.disconnect(true)
        service.destroy()
        camera.stop()
    }

    @Test
    fun boundClientStartsDiscovery() {
        wifiOnLoopback(context)
        // Binding reaches the real service's binder, as the system would hand it over.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))

        connection.bindToService()
        // Delivers the service connection posted to the main looper before initSent is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("settings were not sent to the service", connection.initSent)

        val deadline = System.currentTimeMillis() + 60_000
        // Polls every 200 ms, idling the looper each time, until the serial appears or 60 s pass.
        while (serial !in mergedCameras(context).map { it.serialNumber } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue("stand-in camera not discovered", serial in mergedCameras(context).map { it.serialNumber })

        connection.stopDiscovery()
        // stopDiscovery sets initSent back to false.
        assertFalse(connection.initSent)
    }
}
