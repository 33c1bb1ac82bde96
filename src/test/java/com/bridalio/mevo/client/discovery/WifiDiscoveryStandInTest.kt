/*
 * Runs the Wi-Fi browser from BrowserFactoryImpl against a CameraStandIn announcing over mDNS on
 * loopback. It checks that the found camera lands in the merged table with its name, address and
 * port. A second test swaps RxJava's io scheduler for a TestScheduler so a stop can run before the
 * queued start. @After resets the plugins so later tests get the real scheduler back.
 */
package com.bridalio.mevo.client.discovery

import android.content.Context
import android.net.wifi.WifiManager
import camera.CameraStandIn
import com.bridalio.mevo.client.model.Mevo
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera stand-in announces itself over mDNS; the app's Wi-Fi browser finds it and it lands in the camera registry. */
@RunWith(RobolectricTestRunner::class)
class WifiDiscoveryStandInTest {

    // A serial of its own: other stand-ins on this machine announce on the same loopback.
    private val serial = "SI" + System.nanoTime() % 10_000_000_000
    /**
     * The serial is set before announce() so the announcement carries it.
     */
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private var browser: Browser? = null

    @After
    fun stop() {
        // Stops the browser if a test created one, and waits for that to finish before the camera
        // goes away.
        browser?.stopDiscovering("test")?.blockingAwait()
        camera.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun announcedCameraIsFoundAndMerged() {
        wifiOnLoopback(context)
        browser = BrowserFactoryImpl(context).createWifiBrowser(false).also { it.startDiscovering("test", null) }

        var found: Mevo? = null
        val deadline = System.currentTimeMillis() + 60_000
        // Polls every 200 ms for up to 60 s; found stays null on timeout and assertNotNull reports
        // it.
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
            found = mergedCameras(context).firstOrNull { it.serialNumber == serial }
        }

        assertNotNull("stand-in camera not discovered", found)
        // No camera_name is set in this test, so this is the name the CameraStandIn announces
        // without one.
        assertEquals("Stand-in camera", found!!.name)
        assertEquals("127.0.0.1", found.ipAddress)
        assertEquals(camera.port, found.port)
    }

    @Test
    fun stopBeforeQueuedStartRunsLeavesDiscoveryStopped() {
        wifiOnLoopback(context)
        val io = TestScheduler()
        // Every io-scheduled action is held in the TestScheduler until triggerActions, so the
        // start's queued work cannot run before the stop.
        RxJavaPlugins.setIoSchedulerHandler { io }
        browser = BrowserFactoryImpl(context).createWifiBrowser(false).also { it.startDiscovering("test", null) }
        browser!!.stopDiscovering("test").blockingAwait()
        // The start queued before the stop runs only now.
        io.triggerActions()

        // No WifiManager lock may stay active: the late start must not leave one held once
        // discovery was stopped.
        assertEquals(0, shadowOf(context.getSystemService(WifiManager::class.java)).activeLockCount)
    }
}
