package com.ralvalix.multicam.gfx.lowerthird

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AlignType
import unnamed.GfxItemRepository
import unnamed.GfxLayoutClickListener
import unnamed.GfxLayoutRadioListener
import unnamed.ProductionAction
import unnamed.toGfxLowerThird
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LowerThirdDetailViewModelTest {

    private val koin get() = GlobalContext.get()

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    @Test
    fun editedTextIsPreviewedPositionedAndSavedAsASlide() {
        val editor = koin.get<LowerThirdDetailViewModel>(parameters = { parametersOf("") })
        editor.updateViewState { it.copy(titleText = "Jane Doe", subtitleText = "Host", twoLine = true) }
        editor.requestUpdate()
        awaitUntil { editor.viewState.value!!.previewBitmap != null }
        assertEquals(GfxProcessor.lowerThirdHeight1080, editor.viewState.value!!.previewBitmap!!.height)

        // The position screen gets the edited item; the right-hand button moves it to the bottom right corner.
        val layout = koin.get<GfxLayoutViewModel>(parameters = { parametersOf(editor.viewState.value!!.toGfxLowerThird("")) })
        GfxLayoutRadioListener(0, layout).onCheckedChanged(null, R.id.layoutRight)
        GfxLayoutClickListener(layout).onClick(null)
        awaitUntil { layout.isLoading.value == false }

        val saved = runBlocking { koin.get<GfxItemRepository>().fetchAllItems() }.single() as GfxLowerThird
        assertEquals("Jane Doe", saved.titleText.toString())
        assertEquals("Host", saved.subtitleText.toString())
        assertEquals(AlignType.BOTTOM_RIGHT, saved.align)
        assertTrue(File(saved.slidesDir, "0.png").exists())
        assertEquals(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.GFX), layout.coordinatorEvents.value!!.getContentIfNotHandled())
    }

    @Test
    fun eachRadioGroupChangesOnlyItsHalfOfTheCorner() {
        val layout = koin.get<GfxLayoutViewModel>(parameters = { parametersOf(GfxLowerThird(align = AlignType.BOTTOM_LEFT)) })
        GfxLayoutRadioListener(1, layout).onCheckedChanged(null, R.id.layoutTop)
        assertEquals(AlignType.TOP_LEFT, layout.viewState.value!!.align)
        GfxLayoutRadioListener(0, layout).onCheckedChanged(null, R.id.layoutRight)
        assertEquals(AlignType.TOP_RIGHT, layout.viewState.value!!.align)
        GfxLayoutRadioListener(1, layout).onCheckedChanged(null, R.id.layoutBottom)
        assertEquals(AlignType.BOTTOM_RIGHT, layout.viewState.value!!.align)
    }
}
