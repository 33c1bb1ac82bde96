package com.ralvalix.mevo_list.ui.dev

import android.os.Looper
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.main.MainSettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.ShadowAppUpdateManagerFactory
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction

/**
 * The in-app update as the code wires it: the dev options' "Check firmware update" row, reached from the start through the
 * settings menu, asks the store (FirmwareUpdater -> InAppUpdateUseCase); an update the store offers starts the immediate flow.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateFromDevOptionsTest {

    @Test
    fun checkFirmwareUpdateStartsTheImmediateFlowOfAnUpdateTheStoreOffers() {
        val (activity, devOptions) = openDevOptionsFromTheStart()

        val store = ShadowAppUpdateManagerFactory.store(activity)
        assertFalse(store.isImmediateFlowVisible)
        store.setUpdateAvailable(2)
        devOptions.binding.cropPreviewItem.performClick()
        awaitUntil { store.isImmediateFlowVisible }
    }
}

/** MainActivity from the start, its settings menu (the command the camera list's header sends) and the dev options row. */
internal fun openDevOptionsFromTheStart(): Pair<MainActivity, DevOptionsFragment> {
    meetCameraRequirements()
    serveDiscoveryService()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
    awaitUntil { host.childFragmentManager.primaryNavigationFragment is CameraListFragment }
    activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.SaveDraft)
    shadowOf(Looper.getMainLooper()).idle()
    (host.childFragmentManager.primaryNavigationFragment as MainSettingsFragment).requireView()
        .findViewById<android.view.View>(R.id.devOptionsItem)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val devOptions = host.childFragmentManager.primaryNavigationFragment as DevOptionsFragment
    awaitUntil { devOptions.viewModel.devSettings.value != null }
    return activity to devOptions
}
