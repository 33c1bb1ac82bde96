/*
 * Draws the given drawable once into a bitmap when constructed. It then paints that bitmap through
 * a BitmapShader across its whole bounds, repeating, mirroring or clamping it on both axes
 * according to the tile mode.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with the given drawable repeated (or mirrored/clamped) by the tile mode, e.g. the
 * checkerboard behind transparent graphics.
 */
class TiledDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint()

    init {
        // A drawable with no intrinsic size reports -1. Clamping each side to 1 keeps createBitmap
        // from throwing and gives a 1x1 tile.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        paint.shader = BitmapShader(bitmap, tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        // The shader's tiling is anchored at the canvas origin, so tiles line up with (0,0) and
        // not with the corner of the bounds.
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reported as translucent, whatever the tile's pixels are.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
