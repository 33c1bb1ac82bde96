/*
 * Draws a TiledDrawable that wraps a two-pixel bitmap into a five-pixel-wide bitmap and checks
 * that the tile repeats along x.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TiledDrawableTest {

    @Test
    fun repeatsTheTileAcrossItsBounds() {
        val tile = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888)
        tile.setPixel(0, 0, Color.RED)
        tile.setPixel(1, 0, Color.BLUE)
        val context = RuntimeEnvironment.getApplication()
        // The target density is set to the bitmap's own so the BitmapDrawable is not scaled and
        // each tile pixel stays one output pixel wide.
        val drawable = TiledDrawable(BitmapDrawable(context.resources, tile).apply { setTargetDensity(tile.density) }, Shader.TileMode.REPEAT)

        val out = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 5, 1)
        drawable.draw(Canvas(out))

        // With REPEAT, output column x takes tile pixel x mod 2: column 2 is red, 3 is blue and 4
        // is red again.
        assertEquals(Color.RED, out.getPixel(2, 0))
        assertEquals(Color.BLUE, out.getPixel(3, 0))
        assertEquals(Color.RED, out.getPixel(4, 0))
    }
}
