package com.ralvalix.multicam.gfx.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bridalio.utils.NormalizedRect
import kotlin.math.max
import kotlin.math.min

/**
 * The image editor's canvas: shows the picked bitmap filling a crop frame of the output's aspect,
 * turned by the rotation bar (as its [ImageRotationBar.RotationListener]) and the rotate button.
 * [imageTransform], [frameRect] and [displayRect] tell ImageFileSaver how to draw the output.
 */
class ImageEditorView(context: Context, attrs: AttributeSet?) : View(context, attrs),
    ImageRotationBar.RotationListener {

    inner class State {
        var rotation = 0f
            private set

        fun reset() {
            rotation = 0f
            invalidate()
        }

        fun rotateCcw() = rotate(-90f)

        fun rotate(degrees: Float) {
            rotation = (rotation + degrees) % 360f
            invalidate()
        }
    }

    val state = State()
    private var bitmap: Bitmap? = null
    private var outputCropRect = NormalizedRect(0f, 0f, 1f, 1f)
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
    }

    fun setOutputCropRect(rect: NormalizedRect) {
        outputCropRect = NormalizedRect(rect)
        invalidate()
    }

    fun getOutputCropRect() = NormalizedRect(outputCropRect)

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        state.reset()
    }

    fun isReady() = bitmap != null && width > 0 && height > 0

    override fun onRotationChanged(angle: Int) = state.rotate(angle.toFloat())

    /** The crop frame: the largest rectangle of the output's aspect inside the view, centred. */
    val frameRect: NormalizedRect
        get() {
            val aspect = if (outputCropRect.height() > 0) outputCropRect.width() / outputCropRect.height() else 1f
            val w = min(width.toFloat(), height * aspect)
            val h = w / aspect
            return NormalizedRect((width - w) / 2, (height - h) / 2, w, h)
        }

    /** The bitmap's size on screen: scaled to cover the crop frame. */
    val displayRect: NormalizedRect
        get() {
            val b = bitmap ?: return NormalizedRect()
            val frame = frameRect
            val scale = max(frame.width() / b.width, frame.height() / b.height)
            return NormalizedRect(0f, 0f, b.width * scale, b.height * scale)
        }

    /** Maps the displayed bitmap (origin at its top left) to coordinates centred on the crop frame. */
    fun imageTransform(): Matrix {
        val display = displayRect
        return Matrix().apply {
            setTranslate(-display.width() / 2, -display.height() / 2)
            postRotate(state.rotation)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val b = bitmap ?: return
        val frame = frameRect
        val matrix = Matrix().apply {
            val display = displayRect
            setScale(display.width() / b.width, display.height() / b.height)
            postConcat(imageTransform())
            postTranslate(frame.centerX(), frame.centerY())
        }
        canvas.drawBitmap(b, matrix, bitmapPaint)
        canvas.drawRect(frame.getLeft(), frame.getTop(), frame.getRight(), frame.getBottom(), framePaint)
    }
}
