package com.ralvalix.ce.ui.production

import android.os.Looper
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction

/**
 * The production screen reached from the program's start: the camera list's "open production" command goes through
 * NavigationEventHandler to nav_main's production destination, and its bottom tabs route their commands.
 */
@RunWith(RobolectricTestRunner::class)
class ProductionFragmentTest {

    @Test
    fun opensFromTheCameraListAndItsMoreTabOpensTheSettings() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = activity.navigationEventHandler
        val controller = handler.findRootNavController()!!

        assertTrue(handler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.productionContainerFragment, controller.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ProductionFragment
        assertTrue(fragment.binding.bottomNavigationView.isShown)

        // "More" is an action item: it dispatches SaveDraft, which the handler sends to the main settings.
        fragment.binding.bottomNavigationView.selectedItemId = R.id.more
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainSettingsFragment, controller.currentDestination!!.id)
    }
}
