/*
 * Drives the app from MainActivity's launch to the production screen and checks that clicking its
 * go-live button lands on the stream destination with a resumed StreamFragment. The test prepares
 * the environment first, then builds the activity. It waits for the launch's no-inputs check
 * before it dispatches the production-tab command. Navigation is asynchronous, so every later step
 * polls with awaitUntil rather than reading state once.
 */
package com.ralvalix.ce.ui.production

import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction

/** The production screen's go-live button, while nothing streams, opens the stream screen through MainActivity's navigation. */
@RunWith(RobolectricTestRunner::class)
class ProductionGoLiveClickTest {

    @Test
    fun theGoLiveButtonOpensTheStreamScreen() {
        // These calls run before buildActivity, so whatever the launch reads from the key store,
        // the Facebook SDK and the camera and discovery helpers is already in place when setup()
        // runs.
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no camera the start's no-inputs check returns to the camera list: let it answer first.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        // The assert only shows that the handler accepted the command; the fragment switch happens
        // later, which is why the next lines wait for it.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The safe cast yields null while another fragment is primary, so the wait ends only once
        // a ProductionFragment is both primary and resumed.
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? ProductionFragment)?.isResumed == true }
        val production = host.childFragmentManager.primaryNavigationFragment as ProductionFragment

        // The destination id and the StreamFragment's resumed state are awaited separately: the
        // controller can already report streamFragment before the fragment transaction has run.
        production.binding.goLiveNamedButton.performClick()
        awaitUntil { activity.navigationEventHandler.findRootNavController()!!.currentDestination!!.id == R.id.streamFragment }
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
    }
}
