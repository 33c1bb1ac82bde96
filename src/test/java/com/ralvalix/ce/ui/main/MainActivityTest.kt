package com.ralvalix.ce.ui.main

import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ConfirmAction
import unnamed.ProductionAction

/**
 * The main screen, started in the app's own graph (CeApplication): its nav host shows the graph's
 * start screen, and the production commands it routes navigate the root host.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun hostsTheCameraListAndRoutesProductionCommands() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CameraListFragment)
        val controller = activity.navigationEventHandler.findRootNavController()!!
        assertEquals(R.id.cameraListFragment, controller.currentDestination!!.id)

        val handler = activity.navigationEventHandler
        assertTrue(handler.handleEvent(ProductionAction.ProductionCommand.SaveProduction))
        assertEquals(R.id.streamEndedDialog, controller.currentDestination!!.id)
        assertTrue(handler.handleEvent(ConfirmAction))
        assertEquals(R.id.cameraListFragment, controller.currentDestination!!.id)

        // Production navigation goes to the production screen's inner host, absent here.
        assertFalse(handler.handleEvent(ProductionAction.ProductionNavigation.OpenHome))
    }
}
