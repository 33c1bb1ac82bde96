/*
 * Converts graphics-editing view states into GfxLowerThird and GfxOverShoulder models, copying
 * fields one-to-one with twoLine becoming hasSubtitle, and maps each graphics item's alignment to
 * the GfxPreviewView zone it is drawn in. The zone lookups throw IllegalStateException for
 * alignments they don't list, so callers must pass only supported ones.
 */
package unnamed

import android.graphics.Color
import androidx.annotation.IdRes
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.widget.GfxPreviewView
import com.ralvalix.multicam.gfx.widget.GfxPreviewView.ZoneType.*

internal fun LowerThirdDetailViewState.toGfxLowerThird(id: String) =
    GfxLowerThird(
        id = id,
        titleText = titleText,
        subtitleText = subtitleText,
        hasSubtitle = twoLine,
        textColor = textColor,
        backgroundColor = backgroundColor,
        backgroundColorAlphaPercent = backgroundColorAlphaPercent,
        imagePath = imagePath,
        withImage = withImage,
    )

/**
 * With the defaults, the result has an empty id, sits top-left and has a zero creation time.
 */
internal fun LiveState.toGfxOverShoulder(
    id: String = "",
    align: AlignType = AlignType.TOP_LEFT,
    createdAt: Long = 0L
) =
    GfxOverShoulder(
        id = id,
        align = align,
        createdAt = createdAt,
        text = text,
        textColor = textColor,
        textHorizontalAlign = textHorizontalAlign,
        textVerticalAlign = verticalAlign,
        backgroundColor = backgroundColor,
        backgroundColorAlphaPercent = backgroundColorAlphaProgress,
        backgroundImagePath = backgroundImage,
    )

/**
 * Picks the zone for a lower third's image: left alignments reuse the logo zones and right
 * alignments use the lower-third image zones, so TOP_LEFT gives LOGO_TOP_LEFT and TOP_RIGHT gives
 * LOWER_THIRD_IMAGE_TOP_RIGHT.
 */
fun GfxLowerThird.toImageZoneType(): GfxPreviewView.ZoneType =
    when (align) {
        AlignType.TOP_LEFT -> LOGO_TOP_LEFT
        AlignType.TOP_RIGHT -> LOWER_THIRD_IMAGE_TOP_RIGHT
        AlignType.BOTTOM_LEFT -> LOGO_BOTTOM_LEFT
        AlignType.BOTTOM_RIGHT -> LOWER_THIRD_IMAGE_BOTTOM_RIGHT
        else -> throw IllegalStateException("Unsupported GfxLowerThird alignment.")
    }

/**
 * Dispatches on the concrete item type, so the same alignment lands in a different zone per type:
 * BOTTOM_LEFT gives LOGO_BOTTOM_LEFT for a logo but LOWER_THIRD_BOTTOM_LEFT for a lower third.
 */
fun GfxItem.toZoneType(): GfxPreviewView.ZoneType =
    when (this) {
        is GfxLogo -> when (align) {
            AlignType.TOP_LEFT -> LOGO_TOP_LEFT
            AlignType.TOP_RIGHT -> LOGO_TOP_RIGHT
            AlignType.BOTTOM_LEFT -> LOGO_BOTTOM_LEFT
            AlignType.BOTTOM_RIGHT -> LOGO_BOTTOM_RIGHT
            else -> throw IllegalStateException("Unsupported GfxLogo alignment.")
        }
        is GfxOverShoulder -> when (align) {
            AlignType.TOP_LEFT -> OVER_SHOULDER_TOP_LEFT
            AlignType.TOP_RIGHT -> OVER_SHOULDER_TOP_RIGHT
            AlignType.BOTTOM_LEFT -> OVER_SHOULDER_BOTTOM_LEFT
            AlignType.BOTTOM_RIGHT -> OVER_SHOULDER_BOTTOM_RIGHT
            // Only over-shoulder items accept FULLSCREEN; the logo and lower-third branches throw
            // for it.
            AlignType.FULLSCREEN -> FULLSCREEN
            else -> throw IllegalStateException("Unsupported GfxOverShoulder alignment.")
        }
        is GfxLowerThird -> when (align) {
            AlignType.TOP_LEFT -> LOWER_THIRD_TOP_LEFT
            AlignType.TOP_RIGHT -> LOWER_THIRD_TOP_RIGHT
            AlignType.BOTTOM_LEFT -> LOWER_THIRD_BOTTOM_LEFT
            AlignType.BOTTOM_RIGHT -> LOWER_THIRD_BOTTOM_RIGHT
            else -> throw IllegalStateException("Unsupported GfxLowerThird alignment.")
        }
    }

/**
 * Gives the same zone as the GfxLowerThird branch of GfxItem.toZoneType, for callers holding the
 * concrete type.
 */
fun GfxLowerThird.toZoneType(): GfxPreviewView.ZoneType =
    when (align) {
        AlignType.TOP_LEFT -> LOWER_THIRD_TOP_LEFT
        AlignType.TOP_RIGHT -> LOWER_THIRD_TOP_RIGHT
        AlignType.BOTTOM_LEFT -> LOWER_THIRD_BOTTOM_LEFT
        AlignType.BOTTOM_RIGHT -> LOWER_THIRD_BOTTOM_RIGHT
        else -> throw IllegalStateException("Unsupported GfxLowerThird alignment.")
    }

/**
 * Maps a view id to an ARGB colour int; only the white and black ids are handled, and any other id
 * throws IllegalArgumentException.
 */
fun colorIdToArgb(@IdRes viewId: Int) = when (viewId) {
    R.id.colorWhite -> Color.WHITE
    R.id.colorBlack -> Color.BLACK
    else -> throw IllegalArgumentException("View id is not supported by Over Shoulder.")
}
