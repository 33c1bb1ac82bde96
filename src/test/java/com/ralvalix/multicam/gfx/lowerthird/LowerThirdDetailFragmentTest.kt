package com.ralvalix.multicam.gfx.lowerthird

import android.graphics.Color
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.layout.GfxLayoutFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AlignType
import unnamed.GfxItemRepository
import unnamed.ProductionAction
import java.io.File

/**
 * The lower third editor from the program's start: EditLowerThird opens it on the root host; the format and colour
 * controls edit the graphic, "next" opens the position screen with it, whose save stores it in the graphics processor.
 */
@RunWith(RobolectricTestRunner::class)
class LowerThirdDetailFragmentTest {

    @Test
    fun aNewTwoLineLowerThirdIsEditedPositionedAndSaved() {
        // The position screen's saving spinner repeats forever: frames run only as the looper clock is advanced.
        ShadowChoreographer.setPaused(true)
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The start's no-inputs check ends on the camera list; the editor is opened after it (its late navigation would replace it).
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.EditLowerThird("")))
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is LowerThirdDetailFragment }
        val editor = root.childFragmentManager.primaryNavigationFragment as LowerThirdDetailFragment

        with(editor.binding) {
            formatTwoLine.performClick()
            colorWhite.performClick()
        }
        editor.viewModel.updateViewState { it.copy(titleText = "Jane Doe", subtitleText = "Host") }
        // A preview is rendered by the graphics processor for the edited state.
        awaitUntil { editor.viewModel.viewState.value?.previewBitmap != null }
        editor.binding.nextButton.performClick()
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is GfxLayoutFragment }

        val position = root.childFragmentManager.primaryNavigationFragment as GfxLayoutFragment
        position.binding.saveButton.performClick()
        val repository = GlobalContext.get().get<GfxItemRepository>()
        awaitUntil { runBlocking { repository.fetchAllItems() }.isNotEmpty() }
        val saved = runBlocking { repository.fetchAllItems() }.single() as GfxLowerThird
        assertEquals("Jane Doe", saved.titleText.toString())
        assertEquals("Host", saved.subtitleText.toString())
        assertTrue(saved.hasSubtitle)
        assertEquals(Color.WHITE, saved.textColor)
        assertEquals(AlignType.BOTTOM_LEFT, saved.align)
        assertTrue(File(saved.slidesDir, "0.png").exists())
    }
}
