/*
 * Checks GfxProcessor's slide output and its config round trip. A logo created through the native
 * call marks the processor as changed. commit renders that logo as gfx/slides/<id>/0.png under the
 * gfx directory and clears the flag. A new processor built from configState then lists the same
 * logo. A second test renders a lower-third text preview to PNG bytes and checks the image's
 * height.
 */
package com.ralvalix.ce.gfx

import android.graphics.BitmapFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GfxProcessorTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun itemsAreCommittedAsSlidesAndRestoredFromTheConfig() {
        val gfxDir = folder.root.path
        // The temporary folder is the gfx directory, so each run starts with no slides.
        val processor = GfxProcessor("fonts", gfxDir, "")
        val logo = JniGfxLogo(JniGfxItem.ALIGN_RIGHT_TOP, JniImageResource("logo.png"))
        val id = processor.nativeCreateLogo(processor.nativeInstance, logo).createdItemId
        assertTrue(processor.hasAnyChanges())

        processor.commit()
        assertFalse(processor.hasAnyChanges())
        // The logo's first slide, stored under its item id.
        val slide = BitmapFactory.decodeFile(File(gfxDir, "gfx/slides/$id/0.png").path)
        assertEquals(GfxProcessor.logoWidth1080, slide.width)

        // The new processor reads configState before the first processor is released.
        val restored = GfxProcessor("fonts", gfxDir, processor.configState)
        processor.release()
        assertEquals(listOf(id), restored.nativeGetLogos(restored.nativeInstance).map { it.id })
    }

    @Test
    fun lowerThirdPreviewIsAnImageOfItsSize() {
        val png = GfxProcessor.nativeCreateLowerThirdTextPreview(
            JniTextResource("Title", 0, 0, false), JniTextResource("Subtitle", 0, 0, false),
            JniBackgroundResource(JniGfxItem.COLOR_WHITE), "cache", false, false, true
        )
        // The preview is returned as encoded image bytes, so it is decoded to read its size.
        val preview = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(GfxProcessor.lowerThirdHeight1080, preview.height)
    }
}
