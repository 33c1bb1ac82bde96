/*
 * Draws a two-channel level meter. Each channel has a track, a level bar that fills it in
 * proportion to loudness, a thin segment that marks the peak, and a peak indicator past the
 * track's far end that lights when a peak is detected. onLayout sizes every rectangle from padding
 * and the styled dimensions. layoutSegments moves only the level edge and the peak segment to
 * match the current VuStatus, and onDraw paints everything back to front. setVuStatus is the
 * update path: it stores the status, repositions the segments and invalidates. In vertical
 * orientation the channels sit side by side and the level grows upward; in horizontal orientation
 * they are stacked and the level grows toward the end.
 */
package com.ralvalix.ce.common_ui.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ralvalix.multicam.R

import unnamed.VuMeterStyleable
import unnamed.VuStatus
import unnamed.getDimenPx

class VuMeterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Length in pixels of each track along the meter's axis. It stays 0 until the first onLayout
     * with changed bounds, so a layoutSegments call before then puts every moving edge at the
     * track's base.
     */
    @JvmField
    var trackLength = 0
    @JvmField
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Covers the whole view, from 0,0 to width,height, and is painted first in backgroundColor.
     */
    @JvmField
    val background = RectF()

    /**
     * Channel A is fed by status.left: peakRectA is its peak indicator, trackA the full channel,
     * levelA the filled part and segmentA the peak line. Level and segment start as copies of the
     * track, and afterwards only one edge of each is moved.
     */
    @JvmField
    val peakRectA = RectF()
    @JvmField
    val trackA = RectF()
    @JvmField
    val levelA = RectF()
    @JvmField
    val segmentA = RectF()

    /**
     * Same set of rectangles for channel B, fed by status.right and placed channelMargin away from
     * channel A.
     */
    @JvmField
    val peakRectB = RectF()
    @JvmField
    val trackB = RectF()
    @JvmField
    val levelB = RectF()
    @JvmField
    val segmentB = RectF()

    /**
     * Last status given to setVuStatus; layoutSegments and onDraw read its left and right levels.
     */
    @JvmField
    var status: VuStatus = VuStatus()

    /**
     * These dimensions and colors are read once in init and never change afterwards.
     */
    @JvmField
    val channelMargin: Int
    @JvmField
    val lineSize: Int
    @JvmField
    val peakSize: Int
    @JvmField
    val peakMargin: Int
    @JvmField
    val cornerRadius: Float
    @JvmField
    val channelSize: Int
    @JvmField
    val orientation: Int
    @JvmField
    val backgroundColor: Int
    @JvmField
    val trackColor: Int
    @JvmField
    val levelColor: Int
    @JvmField
    val disabledPeakColor: Int
    @JvmField
    val disabledLevelColor: Int
    @JvmField
    val activePeakColor: Int

    /**
     * Color that lights a detected peak indicator; it switches to the dim color while the view is
     * disabled.
     */
    private val peakColor: Int
        get() = if (!isEnabled) disabledPeakColor else activePeakColor

    init {
        val theme = context.theme
        // Reads the styled attributes with no default style, so any value missing from the XML
        // falls back to the dimension or color resource given below.
        val a = theme.obtainStyledAttributes(attrs, VuMeterStyleable.vuMeterAttrs, 0, 0)
        // Attribute indices within the VuMeterView styleable
        try {
            channelMargin = a.getDimensionPixelSize(
                3,
                context.getDimenPx(R.dimen.vu_meter_channel_margin)
            )
            lineSize = a.getDimensionPixelSize(
                6,
                context.getDimenPx(R.dimen.vu_meter_line_size)
            )
            peakSize = a.getDimensionPixelSize(
                8,
                context.getDimenPx(R.dimen.vu_meter_peak_size)
            )
            peakMargin = a.getDimensionPixelSize(
                7,
                context.getDimenPx(R.dimen.vu_meter_peak_margin)
            )
            cornerRadius = a.getDimensionPixelSize(
                5,
                context.getDimenPx(R.dimen.vu_meter_corner_radius)
            ).toFloat()
            channelSize = a.getDimensionPixelSize(
                4,
                context.getDimenPx(R.dimen.vu_meter_channel_size)
            )
            orientation = a.getInt(0, LinearLayout.VERTICAL)
            backgroundColor = a.getColor(
                1,
                context.getColor(R.color.transparent)
            )
            trackColor = a.getColor(
                2,
                context.getColor(R.color.dark_100)
            )
        } finally {
            // Recycling in finally releases the TypedArray even when one of the reads throws.
            a.recycle()
        }
        // Level and peak colors come only from resources; XML attributes cannot set them.
        levelColor = context.getColor(R.color.green_status)
        disabledPeakColor = context.getColor(R.color.white_a10)
        disabledLevelColor = context.getColor(R.color.white_a30)
        activePeakColor = context.getColor(R.color.red)
    }

    /**
     * The order of checks matters: a disabled view never shows activePeakColor, using
     * disabledLevelColor when it is also activated and disabledPeakColor otherwise. Only an
     * enabled view picks activePeakColor on a peak and levelColor otherwise.
     */
    fun colorForLevel(soundLevel: VuStatus.SoundLevel): Int {
        return when {
            !isEnabled && isActivated -> disabledLevelColor
            !isEnabled -> disabledPeakColor
            soundLevel.peakDetected -> activePeakColor
            else -> levelColor
        }
    }

    /**
     * Normalized values are scaled by trackLength; vertical positions are measured up from height
     * minus paddingBottom. Example: height 200, top and bottom padding 10, peakSize 8 and
     * peakMargin 4 give trackLength 168. Loudness 0.5 then puts levelA.top at 200 - 84 - 10 = 106,
     * over a track that spans 22 to 190.
     */
    fun layoutSegments() {
        val positionA: Float
        val positionB: Float
        val peakPositionA: Float
        val peakPositionB: Float

        if (isVertical) {
            positionA = (height - trackLength * status.left.loudnessNormalized -
                paddingBottom).toFloat()
            positionB = (height - trackLength * status.right.loudnessNormalized -
                paddingBottom).toFloat()
            peakPositionA = (height - trackLength * status.left.peakNormalized -
                paddingBottom).toFloat()
            peakPositionB = (height - trackLength * status.right.peakNormalized -
                paddingBottom).toFloat()
        } else {
            // Horizontal positions are measured rightward from paddingStart.
            positionA = (trackLength * status.left.loudnessNormalized + paddingStart)
                .toFloat()
            positionB = (trackLength * status.right.loudnessNormalized + paddingStart)
                .toFloat()
            peakPositionA = (trackLength * status.left.peakNormalized + paddingStart).toFloat()
            peakPositionB = (trackLength * status.right.peakNormalized + paddingStart).toFloat()
        }

        if (isVertical) {
            levelA.top = positionA
            levelB.top = positionB
            // The vertical peak segment is lineSize thick, with its bottom at the peak position.
            segmentA.top = peakPositionA - lineSize
            segmentA.bottom = peakPositionA
            segmentB.top = peakPositionB - lineSize
            segmentB.bottom = peakPositionB
        } else {
            levelA.right = positionA
            levelB.right = positionB
            segmentA.right = peakPositionA
            segmentA.left = peakPositionA + lineSize
            segmentB.right = peakPositionB
            segmentB.left = peakPositionB + lineSize
        }
    }

    val isVertical: Boolean
        get() = orientation == LinearLayout.VERTICAL

    /**
     * The single Paint is reused, so its color is set before each group of draws. Peak indicators
     * are first painted in the track color and then painted over with peakColor only when that
     * channel reports a peak. Each channel's level and segment share the color from colorForLevel.
     */
    public override fun onDraw(canvas: Canvas) {
        val save = canvas.save()

        paint.color = backgroundColor
        canvas.drawRoundRect(background, cornerRadius, cornerRadius, paint)

        // Draw peak backgrounds
        paint.color = trackColor
        canvas.drawRoundRect(peakRectA, cornerRadius, cornerRadius, paint)
        canvas.drawRoundRect(peakRectB, cornerRadius, cornerRadius, paint)

        // Draw track
        paint.color = trackColor
        canvas.drawRoundRect(trackA, cornerRadius, cornerRadius, paint)
        canvas.drawRoundRect(trackB, cornerRadius, cornerRadius, paint)

        // Draw level A
        val inputA = status.left
        paint.color = colorForLevel(inputA)
        canvas.drawRoundRect(levelA, cornerRadius, cornerRadius, paint)
        canvas.drawRoundRect(segmentA, cornerRadius, cornerRadius, paint)

        if (inputA.peakDetected) {
            paint.color = peakColor
            canvas.drawRoundRect(peakRectA, cornerRadius, cornerRadius, paint)
        }

        // Draw level B
        val inputB = status.right
        paint.color = colorForLevel(inputB)
        canvas.drawRoundRect(levelB, cornerRadius, cornerRadius, paint)
        canvas.drawRoundRect(segmentB, cornerRadius, cornerRadius, paint)

        if (inputB.peakDetected) {
            paint.color = peakColor
            canvas.drawRoundRect(peakRectB, cornerRadius, cornerRadius, paint)
        }

        canvas.restoreToCount(save)
    }

    /**
     * Geometry is rebuilt only when the bounds changed; otherwise the earlier rectangles are kept.
     * trackLength is the length along the axis minus the padding at both ends and the space kept
     * for the peak indicator and its gap.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            val w = right - left
            val h = bottom - top

            trackLength = if (isVertical) {
                h - paddingTop - paddingBottom - peakSize - peakMargin
            } else {
                w - paddingStart - paddingEnd - peakSize - peakMargin
            }

            background.set(0f, 0f, w.toFloat(), h.toFloat())

            // Layout vertical
            if (isVertical) {
                // Vertical: channel A is at the left and B sits channelMargin to its right, each
                // channelSize wide. Peak indicators are at the top, and the tracks end at the
                // bottom padding.
                peakRectA.set(
                    paddingStart.toFloat(),
                    paddingTop.toFloat(),
                    (paddingStart + channelSize).toFloat(),
                    (paddingTop + peakSize).toFloat()
                )

                peakRectB.set(
                    (paddingStart + channelSize + channelMargin).toFloat(),
                    paddingTop.toFloat(),
                    (channelSize * 2 + paddingStart + channelMargin).toFloat(),
                    (paddingTop + peakSize).toFloat()
                )

                trackA.set(
                    paddingStart.toFloat(),
                    (height - paddingBottom - trackLength).toFloat(),
                    (paddingStart + channelSize).toFloat(),
                    (height - paddingBottom).toFloat()
                )

                trackB.set(
                    (paddingStart + channelSize + channelMargin).toFloat(),
                    (height - paddingBottom - trackLength).toFloat(),
                    (channelSize * 2 + paddingStart + channelMargin).toFloat(),
                    (height - paddingBottom).toFloat()
                )
            } else { // Layout horizontal
                // Horizontal: channel A is on top and B below it. Peak indicators sit at the end
                // edge, and the tracks start at paddingStart.
                peakRectA.set(
                    (width - paddingEnd - peakSize).toFloat(),
                    paddingTop.toFloat(),
                    (width - paddingEnd).toFloat(),
                    (paddingTop + channelSize).toFloat()
                )

                peakRectB.set(
                    (width - paddingEnd - peakSize).toFloat(),
                    (paddingTop + channelSize + channelMargin).toFloat(),
                    (width - paddingEnd).toFloat(),
                    (channelSize * 2 + paddingTop + channelMargin).toFloat()
                )

                trackA.set(
                    paddingStart.toFloat(),
                    paddingTop.toFloat(),
                    (paddingStart + trackLength).toFloat(),
                    (paddingTop + channelSize).toFloat()
                )

                trackB.set(
                    paddingStart.toFloat(),
                    (paddingTop + channelSize + channelMargin).toFloat(),
                    (paddingStart + trackLength).toFloat(),
                    (channelSize * 2 + paddingTop + channelMargin).toFloat()
                )
            }

            // Levels and segments are reset to the full track, so layoutSegments only has to move
            // one edge of each.
            levelA.set(trackA)
            levelB.set(trackB)
            segmentA.set(trackA)
            segmentB.set(trackB)

            layoutSegments()
        }
    }

    /**
     * Only the cross-axis size is computed here, from both channels, the gap between them and the
     * padding; along the axis, the size from super.onMeasure is kept. EXACTLY takes the spec size,
     * AT_MOST caps the computed size at it, and UNSPECIFIED keeps the computed size. Example:
     * vertical with paddings 4 and 4, channelSize 6 and channelMargin 2 asks for a width of 22.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        var width = when {
            isVertical -> paddingStart + paddingEnd + 2 * channelSize + channelMargin
            else -> measuredWidth
        }

        when (widthMode) {
            MeasureSpec.EXACTLY -> width = widthSize
            MeasureSpec.AT_MOST -> width = width.coerceAtMost(widthSize)
            else -> { }
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var height = when {
            !isVertical -> paddingBottom + paddingTop + 2 * channelSize + channelMargin
            else -> measuredHeight
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> height = heightSize
            MeasureSpec.AT_MOST -> height = height.coerceAtMost(heightSize)
            else -> { }
        }

        setMeasuredDimension(width, height)
    }

    /**
     * The moving edges are updated right away without a new layout pass, so the onDraw that
     * invalidate triggers already sees the new status.
     */
    fun setVuStatus(status: VuStatus) {
        this.status = status
        layoutSegments()
        invalidate()
    }
}
