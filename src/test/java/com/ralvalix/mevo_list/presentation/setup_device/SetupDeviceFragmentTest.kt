/*
 * Starts MainActivity with the camera requirements met, a discovery service served and Wi-Fi on
 * loopback. It then sends a SetupDevice command through the activity's navigation handler, which
 * opens SetupDeviceFragment for one serial. Once the fragment shows the network it joins, the
 * camera announces itself, and the test waits for the root nav controller to reach the camera
 * list.
 */
package com.ralvalix.mevo_list.presentation.setup_device

import android.widget.TextView
import androidx.core.view.allViews
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction

/**
 * The connect-the-phone screen, opened by the setup command, closes back to the camera list once
 * the camera being set up shows up on the phone's network.
 */
@RunWith(RobolectricTestRunner::class)
class SetupDeviceFragmentTest {

    /**
     * A serial taken from nanoTime (SD plus up to ten digits) gives each run its own camera
     * serial.
     */
    private val serial = "SD" + System.nanoTime() % 10_000_000_000
    private val camera = CameraStandIn().start(0).apply { settings["serial_number"] = serial }

    @After
    fun stop() = camera.stop()

    @Test
    fun closesBackToTheCameraListOnceTheCameraIsOnTheNetwork() {
        meetCameraRequirements()
        serveDiscoveryService()
        wifiOnLoopback(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val controller = activity.navigationEventHandler.findRootNavController()!!

        // Arguments: the network name, a security value, the password, and the list of serials the
        // screen waits for.
        activity.navigationEventHandler.handleEvent(
                ProductionAction.ProductionCommand.SetupDevice("Home", 2, "home-pass", listOf(serial)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is SetupDeviceFragment }
        // It names the network the phone joins.
        awaitUntil { host.childFragmentManager.primaryNavigationFragment!!.view!!.allViews.any { it is TextView && it.text.toString() == "Connecting this phone to Home" } }

        // Announcing only after the text check means the screen is already waiting when the camera
        // appears.
        camera.announce()
        awaitUntil { controller.currentDestination!!.id == R.id.cameraListFragment }
    }
}
