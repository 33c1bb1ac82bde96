package com.ralvalix.ce.ui.production.gfx

import android.content.DialogInterface
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.ProductionFragment
import com.ralvalix.multicam.R
import kotlinx.coroutines.runBlocking
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.GfxItemRepository
import unnamed.GfxPreviewViewHolder
import unnamed.ProductionAction

/**
 * The graphics tab from the program's start: a saved lower third shows in the production screen's graphics list;
 * tapping its preview activates it, and the running production service makes it a mixer graphics source; its
 * popup's "remove", confirmed, deletes it from the list, the store and the mixer.
 */
@RunWith(RobolectricTestRunner::class)
class GfxListFragmentTest {

    @Test
    fun aSavedLowerThirdIsListedActivatedIntoTheMixerAndDeleted() {
        val koin = GlobalContext.get()
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is CameraListFragment }
        val repository = koin.get<GfxItemRepository>()
        val id = runBlocking { repository.addItem(GfxLowerThird(titleText = "Jane Doe", createdAt = 1000L)) }

        listActivateAndDelete(activity, id)
    }
}

/**
 * From a running [activity] with the saved graphic [id] as the store's only item: the graphics tab lists it, a tap on its preview
 * makes it a mixer graphics source, and its popup's "remove", confirmed, deletes it from the list, the store and the mixer.
 */
fun listActivateAndDelete(activity: MainActivity, id: String) {
    val app = RuntimeEnvironment.getApplication()
    val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
    assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.GFX)))
    awaitUntil { root.childFragmentManager.primaryNavigationFragment is ProductionFragment }
    val production = root.childFragmentManager.primaryNavigationFragment as ProductionFragment
    val inner = production.binding.innerContainerSmall!!.getFragment<NavHostFragment>()
    awaitUntil { inner.childFragmentManager.primaryNavigationFragment is GfxListFragment }
    val list = (inner.childFragmentManager.primaryNavigationFragment as GfxListFragment).binding.gfxListView
    val adapter = list.adapter!!
    awaitUntil { adapter.itemCount == 1 }
    // The production layout leaves the small container unmeasured here: rows are made and bound as the list does.
    val row = { adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) } as GfxPreviewViewHolder }

    row().gfxBinding.previewView.performClick()
    val mixer = Shadow.extract<ShadowMulticamMixer>(GlobalContext.get().get<MulticamMixer>())
    awaitUntil { mixer.gfxSourceSlideFolders().containsKey(id) }
    awaitUntil { row().gfxBinding.bottomImage.visibility == View.VISIBLE }

    row().gfxBinding.overlayImage.performClick()
    val popup = shadowOf(app).latestPopupWindow
    popup.contentView.findViewById<View>(R.id.remove)!!.performClick()
    (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    awaitUntil { adapter.itemCount == 0 }
    assertEquals(emptyList<Any>(), runBlocking { GlobalContext.get().get<GfxItemRepository>().fetchAllItems() })
    awaitUntil { mixer.gfxSourceSlideFolders().isEmpty() }
}
