package com.ralvalix.multicam.gfx.logo

import android.graphics.Bitmap
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.AlignType
import unnamed.GfxItemRepository
import unnamed.saveLogo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogoDetailViewModelTest {

    private val koin get() = GlobalContext.get()

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    private fun pickedImage(): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun aNewLogoIsSavedInItsCornerAndAMovedLogoKeepsItsId() {
        val image = pickedImage()
        val editor = koin.get<LogoDetailViewModel>(parameters = { parametersOf("", image) })
        editor.updateViewState { it.copy(align = AlignType.BOTTOM_RIGHT) }
        runBlocking { editor.saveLogo(editor.viewState.value!!) }

        val repository = koin.get<GfxItemRepository>()
        val saved = runBlocking { repository.fetchAllItems() }.single() as GfxLogo
        assertEquals(AlignType.BOTTOM_RIGHT, saved.align)
        assertTrue(File(saved.slidesDir, "0.png").exists())

        // Opened again by id: the stored corner is shown; only the corner changes, so the item is updated in place.
        val reopened = koin.get<LogoDetailViewModel>(parameters = { parametersOf(saved.id, "") })
        awaitUntil { reopened.logo != null }
        assertEquals(AlignType.BOTTOM_RIGHT, reopened.viewState.value!!.align)
        reopened.updateViewState { it.copy(align = AlignType.TOP_LEFT) }
        runBlocking { reopened.saveLogo(reopened.viewState.value!!) }
        val moved = runBlocking { repository.fetchAllItems() }.single()
        assertEquals(saved.id, moved.id)
        assertEquals(AlignType.TOP_LEFT, moved.align)
    }

    @Test
    fun anUnknownIdLeavesTheNewLogoState() {
        val editor = koin.get<LogoDetailViewModel>(parameters = { parametersOf("missing", "start.png") })
        repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(null, editor.logo)
        assertEquals("start.png", editor.viewState.value!!.imagePath)
    }
}
