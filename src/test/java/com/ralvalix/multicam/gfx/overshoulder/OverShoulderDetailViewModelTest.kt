package com.ralvalix.multicam.gfx.overshoulder

import com.ralvalix.ce.common_ui.colorpicker.ColorPickerViewModel
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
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
import unnamed.toGfxOverShoulder

@RunWith(RobolectricTestRunner::class)
class OverShoulderDetailViewModelTest {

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
    fun aPickedColourAndTextReachTheSavedItem() {
        val editor = koin.get<OverShoulderDetailViewModel>(parameters = { parametersOf(false, "") })
        val picker = koin.get<ColorPickerViewModel>(parameters = { parametersOf(editor.viewState.value!!.backgroundColor) })
        // The picker offers 21 opaque colours; the fifth is picked as the text box colour.
        assertEquals(21, picker.colors.value!!.size)
        assertTrue(picker.colors.value!!.all { it ushr 24 == 0xFF })
        picker.selectedColor.value = picker.colors.value!![4]
        editor.updateViewState { it.copy(text = "Guest", backgroundColor = picker.selectedColor.value!!) }
        editor.refresh()
        awaitUntil { editor.viewState.value!!.preview != null }

        val layout = koin.get<GfxLayoutViewModel>(parameters = { parametersOf(editor.viewState.value!!.toGfxOverShoulder()) })
        GfxLayoutRadioListener(1, layout).onCheckedChanged(null, R.id.layoutBottom)
        GfxLayoutClickListener(layout).onClick(null)
        awaitUntil { layout.isLoading.value == false }

        val saved = runBlocking { koin.get<GfxItemRepository>().fetchAllItems() }.single() as GfxOverShoulder
        assertEquals("Guest", saved.text.toString())
        assertEquals(0xFF4252AE.toInt(), saved.backgroundColor)
        assertEquals(AlignType.BOTTOM_LEFT, saved.align)
    }

    @Test
    fun aStoredItemWithABackgroundImageOpensWithoutBackgroundColour() {
        val id = runBlocking {
            koin.get<GfxItemRepository>().addItem(
                GfxOverShoulder(align = AlignType.FULLSCREEN, text = "Intro", backgroundColor = 0xFFE25241.toInt(), backgroundImagePath = "/sdcard/bg.png")
            )
        }
        val editor = koin.get<OverShoulderDetailViewModel>(parameters = { parametersOf(false, id) })
        awaitUntil { editor.viewState.value!!.text.toString() == "Intro" }
        val state = editor.viewState.value!!
        assertTrue(state.fullScreen)
        assertEquals(0, state.backgroundColor)
        // The processor keeps its own copy of the picked image in its sources folder.
        assertTrue(state.backgroundImage.endsWith("/source.png"))
    }
}
