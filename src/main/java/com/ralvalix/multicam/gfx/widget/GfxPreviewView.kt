/*
 * Draws a preview of graphics overlay zones over the view's bounds. In edit mode, a touch moves
 * the first stored bitmap into the zone under the finger. Each zone is a pair of normalized
 * rectangles, an image area and a drop area. updateZoneRects builds them from a LayoutConfig, and
 * they are scaled by the current width and height only when drawing or hit testing. Bitmaps are
 * kept per zone in a separate map: setDropImage and touch handling write it, onDraw reads it in
 * drawOrder, and touches are hit-tested in clickOrder.
 */
package com.ralvalix.multicam.gfx.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import com.bridalio.utils.NormalizedRect
import com.ralvalix.multicam.R
import java.util.EnumMap
import java.util.SortedMap
import unnamed.dpToPx
import unnamed.getColorCompat

/**
 * config is private and is assigned only in setup, which init calls once, so the zone layout is
 * fixed after construction.
 */
class GfxPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    private val cornerRadius = context.dpToPx(5).toFloat()

    /**
     * One drawable is shared by every zone: onDraw reassigns its bounds right before each draw.
     */
    private val arrowDrawable: Drawable = context.getDrawable(R.drawable.ic_drop_zone_arrow_down)!!
    private val overlayColor: Int = context.getColorCompat(R.color.dark_a60)

    private var config: LayoutConfig = LayoutConfig()

    /**
     * After updateZoneRects it holds one Zone for each of the fifteen ZoneType constants, and
     * EnumMap iteration follows declaration order.
     */
    private val dropZonesMap = EnumMap<ZoneType, Zone>(ZoneType::class.java)
    /**
     * A key appears only once setDropImage has been called for it. A null value marks a zone with
     * no image, and clearing sets values to null but leaves the keys in place.
     */
    private val dropImageMap = EnumMap<ZoneType, Bitmap?>(ZoneType::class.java)

    /**
     * All three of these setters call invalidate, so the assignments in init also request a draw.
     */
    var scaleType: ScaleType = ScaleType.FIT
        set(value) {
            field = value
            invalidate()
        }

    var showDropZones: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    var mode: Mode = Mode.PREVIEW
        set(value) {
            field = value
            invalidate()
        }

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        isDither = true
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = context.dpToPx(1).toFloat()
        // The dash lengths and phase are raw pixels, unlike the stroke width, which goes through
        // dpToPx.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 10f)
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = overlayColor
        style = Paint.Style.FILL
    }

    /**
     * Rebuilt on every access, so a hit test sees the zones as they are now. Ties in clickOrder
     * are ordered by declaration order.
     */
    private val clickSortedMap: SortedMap<ZoneType, Zone>
        get() = dropZonesMap.toSortedMap(compareBy<ZoneType>({ it.clickOrder }, { it.ordinal }))

    /**
     * drawOrder values are all distinct (0 to 14), so no tie-breaker is needed here. The ordinal
     * tie-breaker in clickSortedMap matters because a TreeMap built with a comparator treats keys
     * that compare equal as one key, which would drop zones sharing a clickOrder.
     */
    private val drawSortedMap: SortedMap<ZoneType, Zone>
        get() = dropZonesMap.toSortedMap(compareBy { it.drawOrder })

    /**
     * Walks the image map in declaration order, keeps the first non-null bitmap and nulls every
     * entry, including the one it took. Example: if LOGO_TOP_LEFT and LOWER_THIRD_TOP_LEFT both
     * hold bitmaps, LOGO_TOP_LEFT's is returned because its ordinal is lower, and the other is
     * discarded. Returns null when nothing is stored.
     */
    private fun getFirstBitmapAndClear(): Bitmap? {
        var bitmap: Bitmap? = null
        dropImageMap.forEach { (zoneType, bmp) ->
            if (bitmap == null && bmp != null)
                bitmap = bmp
            dropImageMap[zoneType] = null
        }
        return bitmap
    }

    /**
     * The integer attributes are indexes into the Mode and ScaleType declaration order, defaulting
     * to index 0 (PREVIEW and FIT).
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GfxPreviewView)
        try {
            mode = Mode.values()[typedArray.getInteger(R.styleable.GfxPreviewView_mode, 0)]
            scaleType = ScaleType.values()[typedArray.getInteger(R.styleable.GfxPreviewView_scaleType, 0)]
            showDropZones = typedArray.getBoolean(R.styleable.GfxPreviewView_showDropZones, true)
        } finally {
            // recycle sits in finally so it runs even if reading an attribute throws.
            typedArray.recycle()
        }

        // Horizontal values are fractions of the view width and vertical ones of its height,
        // because zones are multiplied by the view size at draw and touch time.
        setup(
            LayoutConfig(
                horizontalPadding = 0.047554348f,
                verticalPadding = 0.08454106f,
                logoWidth = 0.09375f,
                logoHeight = 0.16666667f,
                overShoulderWidth = 0.32608697f,
                overShoulderHeight = 0.32608697f,
                lowerThirdWidth = 0.45244566f,
                lowerThirdHeight = 0.16666667f
            )
        )
    }

    /**
     * This must run before the first draw or touch, because until updateZoneRects fills
     * dropZonesMap, onDraw and onTouchEvent find no zones.
     */
    private fun setup(config: LayoutConfig) {
        this.config = config
        updateZoneRects()
        invalidate()
    }

    /**
     * Afterwards getActiveZoneType returns null, and the next edit-mode touch stores null in the
     * zone it hits.
     */
    fun clearDropImages() {
        dropImageMap.keys.forEach { dropImageMap[it] = null }
        invalidate()
    }


    /**
     * Replaces every Zone with a new object built from config, so an enabled flag set on an
     * earlier Zone goes back to true.
     */
    fun updateZoneRects() {
        val horizontalPaddingNormalized = config.horizontalPadding // Margin from the left/right edge
        val verticalPaddingNormalized = config.verticalPadding // Margin from the top/bottom edge
        val logoWidthNormalized = config.logoWidth
        val logoHeightNormalized = config.logoHeight
        // lowerThirdHeight also places the bottom logo row. The FULLSCREEN drop area is built from
        // the view center with negative insets of half the logo width and height, the same pattern
        // onDraw uses to center the arrow. Its image area, by contrast, is the whole view.
        val lowerThirdHeightNormalized = config.lowerThirdHeight

        // Fullscreen - Uses the full rect
        dropZonesMap[ZoneType.FULLSCREEN] = Zone(
            imageZone = NormalizedRect(0f, 0f, 1f, 1f),
            dropZone = NormalizedRect(0f, 0f, 1f, 1f).toCenterPoint()
                .inset(-logoWidthNormalized / 2, -logoHeightNormalized / 2)
        )

        // Right-aligned zones start at this value minus their width. With the init config it is 1
        // - 0.047554348 = 0.952445652, and a right logo then starts at 0.952445652 - 0.09375 =
        // 0.858695652.
        val xRightAlignNormalized = 1.0f - horizontalPaddingNormalized

        // LOGO - Top Left 
        dropZonesMap[ZoneType.LOGO_TOP_LEFT] = Zone(
            imageZone = NormalizedRect(
                x = horizontalPaddingNormalized,
                y = verticalPaddingNormalized,
                x2 = logoWidthNormalized,
                y2 = logoHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOGO - Top Right
        dropZonesMap[ZoneType.LOGO_TOP_RIGHT] = Zone(
            imageZone = NormalizedRect(
                x = xRightAlignNormalized - logoWidthNormalized,
                y = verticalPaddingNormalized,
                x2 = logoWidthNormalized,
                y2 = logoHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOGO - Bottom Left 
        dropZonesMap[ZoneType.LOGO_BOTTOM_LEFT] = Zone(
            imageZone = NormalizedRect(
                x = horizontalPaddingNormalized,
                y = (1.0f - verticalPaddingNormalized) - lowerThirdHeightNormalized,
                x2 = logoWidthNormalized,
                y2 = logoHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOGO - Bottom Right
        dropZonesMap[ZoneType.LOGO_BOTTOM_RIGHT] = Zone(
            imageZone = NormalizedRect(
                x = xRightAlignNormalized - logoWidthNormalized,
                y = (1.0f - verticalPaddingNormalized) - lowerThirdHeightNormalized,
                x2 = logoWidthNormalized,
                y2 = logoHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // Over-shoulder zones start from the same padded corners as the logos. Logos come earlier
        // in clickOrder, so a touch inside both drop areas goes to the logo.
        val overShoulderWidthNormalized = config.overShoulderWidth
        val overShoulderHeightNormalized = config.overShoulderHeight

        // OVER SHOULDER - Top Left
        dropZonesMap[ZoneType.OVER_SHOULDER_TOP_LEFT] = Zone(
            imageZone = NormalizedRect(
                horizontalPaddingNormalized,
                verticalPaddingNormalized,
                overShoulderWidthNormalized,
                overShoulderHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // OVER SHOULDER - Top Right
        dropZonesMap[ZoneType.OVER_SHOULDER_TOP_RIGHT] = Zone(
            imageZone = NormalizedRect(
                xRightAlignNormalized - overShoulderWidthNormalized,
                verticalPaddingNormalized,
                overShoulderWidthNormalized,
                overShoulderHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // OVER SHOULDER - Bottom Left
        dropZonesMap[ZoneType.OVER_SHOULDER_BOTTOM_LEFT] = Zone(
            imageZone = NormalizedRect(
                horizontalPaddingNormalized,
                (1.0f - verticalPaddingNormalized) - overShoulderHeightNormalized,
                overShoulderWidthNormalized,
                overShoulderHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // OVER SHOULDER - Bottom Right
        dropZonesMap[ZoneType.OVER_SHOULDER_BOTTOM_RIGHT] = Zone(
            NormalizedRect(
                xRightAlignNormalized - overShoulderWidthNormalized,
                (1.0f - verticalPaddingNormalized) - overShoulderHeightNormalized,
                overShoulderWidthNormalized,
                overShoulderHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // The lower-third image zones take the logo width and the lower-third height, and they
        // share the left edge and row of the right-hand lower thirds.
        val logoWidthNormalized2 = config.logoWidth
        val lowerThirdWidthNormalized = config.lowerThirdWidth

        // With the init config this is 1 - 0.08454106 - 0.16666667 = 0.74879227; the bottom logos
        // use the same expression.
        val lowerThirdYBottomNormalized =
            (1.0f - verticalPaddingNormalized) - lowerThirdHeightNormalized
        val lowerThirdXRightNormalized = xRightAlignNormalized - lowerThirdWidthNormalized

        // LOWER THIRD - Top Left
        dropZonesMap[ZoneType.LOWER_THIRD_TOP_LEFT] = Zone(
            NormalizedRect(
                horizontalPaddingNormalized,
                verticalPaddingNormalized,
                lowerThirdWidthNormalized,
                lowerThirdHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOWER THIRD - Top Right
        dropZonesMap[ZoneType.LOWER_THIRD_TOP_RIGHT] = Zone(
            NormalizedRect(
                lowerThirdXRightNormalized,
                verticalPaddingNormalized,
                lowerThirdWidthNormalized,
                lowerThirdHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOWER THIRD - Bottom Left
        dropZonesMap[ZoneType.LOWER_THIRD_BOTTOM_LEFT] = Zone(
            NormalizedRect(
                horizontalPaddingNormalized,
                lowerThirdYBottomNormalized,
                lowerThirdWidthNormalized,
                lowerThirdHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOWER THIRD - Bottom Right
        dropZonesMap[ZoneType.LOWER_THIRD_BOTTOM_RIGHT] = Zone(
            NormalizedRect(
                lowerThirdXRightNormalized,
                lowerThirdYBottomNormalized,
                lowerThirdWidthNormalized,
                lowerThirdHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOWER THIRD IMAGE - Bottom Right
        dropZonesMap[ZoneType.LOWER_THIRD_IMAGE_BOTTOM_RIGHT] = Zone(
            NormalizedRect(
                lowerThirdXRightNormalized,
                lowerThirdYBottomNormalized,
                logoWidthNormalized2,
                lowerThirdHeightNormalized
            )
        ).apply { dropZone = imageZone }

        // LOWER THIRD IMAGE - Top Right
        dropZonesMap[ZoneType.LOWER_THIRD_IMAGE_TOP_RIGHT] = Zone(
            NormalizedRect(
                lowerThirdXRightNormalized,
                verticalPaddingNormalized,
                logoWidthNormalized2,
                lowerThirdHeightNormalized
            )
        ).apply { dropZone = imageZone }
    }

    /**
     * Leaves other zones untouched, so several zones can hold images at once; only an edit-mode
     * touch collapses them to one.
     */
    fun setDropImage(zone: ZoneType, bitmap: Bitmap?) {
        dropImageMap[zone] = bitmap
        invalidate()
    }

    /**
     * When several images are stored, this returns the zone earliest in declaration order, not in
     * draw or click order. It returns null when the map is empty or every value is null.
     */
    fun getActiveZoneType(): ZoneType? {
        return dropImageMap.entries.firstOrNull { it.value != null }?.key
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Zones are painted lowest drawOrder first, so FULLSCREEN is at the bottom and the logos
        // (11 to 14) are on top. Disabled zones are skipped entirely, both overlay and image.
        val sortedDropZoneList = drawSortedMap.asSequence().filter { it.value.enabled }.iterator()
        while (sortedDropZoneList.hasNext()) {
            val (zoneType, zone) = sortedDropZoneList.next()

            // Within one zone the overlay is painted before the image, so an image covers its own
            // overlay, while a later zone's overlay can cover it.
            if (showDropZones && mode == Mode.EDIT) {
                val availableRectF = SizeF(width.toFloat(), height.toFloat())
                val dropZoneRect = zone.dropZone.multiply(availableRectF)

                val dropZoneRectF = dropZoneRect.toRectF()

                canvas.drawRoundRect(dropZoneRectF, cornerRadius, cornerRadius, fillPaint)
                canvas.drawRoundRect(dropZoneRectF, cornerRadius, cornerRadius, borderPaint)

                // The arrow keeps its intrinsic pixel size and is centered in the drop area by
                // insetting the center point outward by half that size.
                val arrowRectF = dropZoneRect.toCenterPoint()
                    .inset(
                        -arrowDrawable.intrinsicWidth / 2f, -arrowDrawable.intrinsicHeight / 2f
                    )
                    .toRect()

                arrowDrawable.bounds = arrowRectF
                arrowDrawable.draw(canvas)
            }

            if (dropImageMap[zoneType] != null) {
                val availableRectF = SizeF(width.toFloat(), height.toFloat())
                // Images use imageZone, while the overlay and the hit test use dropZone; the two
                // differ only for FULLSCREEN.
                val imageZoneRect =
                    dropZonesMap[zoneType]!!.imageZone.multiply(availableRectF)

                val bitmap = dropImageMap[zoneType]
                if (bitmap != null) {
                    // FIT scales each bitmap axis by the zone's share of the view and centers the
                    // result in the zone. Example: in a 1000x500 view with a 93.75-wide zone, a
                    // 200x100 bitmap draws 200 * 93.75 / 1000 = 18.75 wide. A bitmap as large as
                    // the view exactly fills the zone, and a larger one extends past its edges.
                    when (scaleType) {
                        ScaleType.FIT -> {
                            val scaledWidth = (bitmap.width * imageZoneRect.width()) / width
                            val scaledHeight = (bitmap.height * imageZoneRect.height()) / height
                            canvas.drawBitmap(
                                bitmap,
                                null,
                                imageZoneRect.toCenterPoint().inset(-scaledWidth / 2, -scaledHeight / 2).toRect(),
                                bitmapPaint
                            )
                        }

                        // The source rect is null, so the whole bitmap is scaled to fill the image
                        // area without keeping its aspect ratio.
                        ScaleType.STRETCH -> {
                            canvas.drawBitmap(
                                bitmap,
                                null,
                                imageZoneRect.toRect(),
                                bitmapPaint
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zones are normalized, so the new size takes effect at the next draw; this call does not
        // invalidate.
        updateZoneRects()
    }

    /**
     * The lint suppression covers the fact that performClick is never called here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside edit mode, touches get default View handling.
        if (mode != Mode.EDIT) return super.onTouchEvent(event)

        // Zones are hit-tested in clickOrder, and the first zone that contains the point wins.
        // Ties in clickOrder are ordered by declaration order in the sorted map.
        val sortedDropZoneList = clickSortedMap.entries.iterator()
        while (sortedDropZoneList.hasNext()) {
            val sortedDropZone = sortedDropZoneList.next()
            val zoneType = sortedDropZone.key
            val zone = sortedDropZone.value

            val availableRectF = SizeF(width.toFloat(), height.toFloat())
            val dropZoneRectF = zone.dropZone.multiply(availableRectF)

            // The first stored bitmap is moved into the hit zone and every other zone is cleared.
            // If no image is stored, the hit zone is simply set to null.
            if (dropZoneRectF.toRectF().contains(event.x, event.y)) {
                setDropImage(zoneType, getFirstBitmapAndClear())
                break
            }
        }

        // Every event is consumed in edit mode, including moves and ups. Each event repeats the
        // hit test, so the image follows the finger from zone to zone. A point outside all drop
        // areas changes nothing.
        return true
    }

    /**
     * drawOrder is unique per constant and sets paint stacking, while clickOrder is shared within
     * groups. The resulting click order is FULLSCREEN, LOGO_TOP_LEFT, LOGO_BOTTOM_LEFT,
     * LOGO_TOP_RIGHT, LOGO_BOTTOM_RIGHT, OVER_SHOULDER_TOP_LEFT, OVER_SHOULDER_BOTTOM_LEFT,
     * OVER_SHOULDER_TOP_RIGHT, OVER_SHOULDER_BOTTOM_RIGHT, then the six lower thirds in
     * declaration order.
     */
    enum class ZoneType(
        val drawOrder: Int,
        val clickOrder: Int
    ) {
        /**
         * Declaration order matters beyond the two numbers: it breaks clickOrder ties and decides
         * which stored image getFirstBitmapAndClear and getActiveZoneType pick.
         */
        FULLSCREEN(0, 0),

        OVER_SHOULDER_TOP_LEFT(1, 3),
        OVER_SHOULDER_TOP_RIGHT(2, 4),
        OVER_SHOULDER_BOTTOM_LEFT(3, 3),
        OVER_SHOULDER_BOTTOM_RIGHT(4, 4),

        /**
         * Logos are drawn above every other zone and tested right after FULLSCREEN, so they win
         * over the zones they overlap.
         */
        LOGO_TOP_LEFT(11, 1),
        LOGO_TOP_RIGHT(12, 2),
        LOGO_BOTTOM_LEFT(13, 1),
        LOGO_BOTTOM_RIGHT(14, 2),

        /**
         * All lower thirds share the last clickOrder, so they receive a touch only where no
         * earlier drop area contains the point.
         */
        LOWER_THIRD_TOP_LEFT(5, 5),
        LOWER_THIRD_TOP_RIGHT(6, 5),
        LOWER_THIRD_BOTTOM_LEFT(7, 5),
        LOWER_THIRD_BOTTOM_RIGHT(8, 5),
        LOWER_THIRD_IMAGE_TOP_RIGHT(9, 5),
        LOWER_THIRD_IMAGE_BOTTOM_RIGHT(10, 5),
    }

    /**
     * Applies only to the bitmaps drawn in onDraw; the overlays ignore it.
     */
    enum class ScaleType {
        FIT,
        STRETCH
    }

    /**
     * Only EDIT draws overlays (when showDropZones is true) and handles touches; images are drawn
     * in both modes.
     */
    enum class Mode {
        PREVIEW,
        EDIT
    }

    /**
     * All fields are fractions of the view size. The property initializer uses the zero defaults,
     * and init replaces them through setup.
     */
    data class LayoutConfig(
        val horizontalPadding: Float = 0f,
        val verticalPadding: Float = 0f,
        val logoWidth: Float = 0f,
        val logoHeight: Float = 0f,
        val overShoulderWidth: Float = 0f,
        val overShoulderHeight: Float = 0f,
        val lowerThirdWidth: Float = 0f,
        val lowerThirdHeight: Float = 0f,
    ) {
        /**
         * Overrides the generated toString to print under the name Config, with a Normalized
         * suffix on each field label.
         */
        override fun toString(): String {
            return "Config(" +
                    "horizontalPaddingNormalized=$horizontalPadding, " +
                    "verticalPaddingNormalized=$verticalPadding, " +
                    "logoWidthNormalized=$logoWidth, " +
                    "logoHeightNormalized=$logoHeight, " +
                    "overShoulderWidthNormalized=$overShoulderWidth, " +
                    "overShoulderHeightNormalized=$overShoulderHeight, " +
                    "lowerThirdWidthNormalized=$lowerThirdWidth, " +
                    "lowerThirdHeightNormalized=$lowerThirdHeight" +
                    ")"
        }
    }

    /**
     * imageZone is where a bitmap is drawn, and dropZone is the overlay and touch target. For
     * every type except FULLSCREEN, updateZoneRects assigns both the same NormalizedRect instance.
     * enabled is read only by onDraw.
     */
    class Zone(
        var imageZone: NormalizedRect = NormalizedRect(),
        var dropZone: NormalizedRect = NormalizedRect(),
        var enabled: Boolean = true
    )
}
