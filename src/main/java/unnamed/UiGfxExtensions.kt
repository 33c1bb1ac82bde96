/*
 * Converts graphics overlay items between the app's model and the native GFX classes. Alignments
 * map in both directions, and lower-third and over-the-shoulder items become the native background
 * and text resources. The functions keep no state and can be called in any order. The file shares
 * the UiExtensionsKt Java class with the widget helpers, so Java callers find both under one name.
 */
@file:JvmMultifileClass
@file:JvmName("UiExtensionsKt")

package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.ce.gfx.JniBackgroundResource
import com.ralvalix.ce.gfx.JniGfxItem
import com.ralvalix.ce.gfx.JniTextResource

import kotlin.NoWhenBranchMatchedException

// The part of UiExtensionsKt that maps graphics items to and from the native GFX classes.

fun Int.toGfxAlignment(): GfxAlignment = when (this) {
    // Only the four corner constants are matched; any other native value, ALIGN_FULLSCREEN
    // included, comes back as FULLSCREEN instead of failing.
    JniGfxItem.ALIGN_LEFT_TOP -> GfxAlignment.TOP_LEFT
    JniGfxItem.ALIGN_RIGHT_TOP -> GfxAlignment.TOP_RIGHT
    JniGfxItem.ALIGN_LEFT_BOTTOM -> GfxAlignment.BOTTOM_LEFT
    JniGfxItem.ALIGN_RIGHT_BOTTOM -> GfxAlignment.BOTTOM_RIGHT
    else -> GfxAlignment.FULLSCREEN
}

/**
 * Every alignment has a branch here, so the reverse mapping never falls through.
 */
fun GfxAlignment.toJni(): Int = when (this) {
    GfxAlignment.TOP_LEFT -> JniGfxItem.ALIGN_LEFT_TOP
    GfxAlignment.TOP_RIGHT -> JniGfxItem.ALIGN_RIGHT_TOP
    GfxAlignment.FULLSCREEN -> JniGfxItem.ALIGN_FULLSCREEN
    GfxAlignment.BOTTOM_LEFT -> JniGfxItem.ALIGN_LEFT_BOTTOM
    GfxAlignment.BOTTOM_RIGHT -> JniGfxItem.ALIGN_RIGHT_BOTTOM
}

fun GfxLowerThird.toJniBgRes(): JniBackgroundResource {
    // A lower third always gets a colour background, with its alpha percent applied to the colour.
    return JniBackgroundResource(backgroundColor.withAlphaPercent(backgroundColorAlphaPercent))
}

fun GfxOverShoulder.toJniBgRes(): JniBackgroundResource {
    // An empty image path falls back to the colour background; any non-empty path is used instead
    // of the colour.
    return if (backgroundImagePath.isEmpty()) {
        JniBackgroundResource(backgroundColor.withAlphaPercent(backgroundColorAlphaPercent))
    } else {
        JniBackgroundResource(backgroundImagePath)
    }
}

fun GfxLowerThird.toJniSubtitleRes(): JniTextResource {
    // The subtitle and title resources differ only in the font size constant and the last flag,
    // which is true only for the title.
    return JniTextResource(subtitleText.toString(), textColor, GfxProcessor.lowerThirdFontSizeSubtitle1080, false)
}

fun GfxLowerThird.toJniTitleRes(): JniTextResource {
    return JniTextResource(titleText.toString(), textColor, GfxProcessor.lowerThirdFontSizeTitle1080, true)
}

fun GfxOverShoulder.toJniTextRes(): JniTextResource {
    val resource = JniTextResource(text.toString(), textColor, GfxProcessor.overShoulderFontSizeTitle1080, true)
    resource.setTextAlign(
        when (textHorizontalAlign.ordinal) {
            0 -> JniGfxItem.TEXT_ALIGN_LEFT
            1 -> JniGfxItem.TEXT_ALIGN_CENTER
            2 -> JniGfxItem.TEXT_ALIGN_RIGHT
            else -> throw NoWhenBranchMatchedException()
        }
    )
    resource.setTextPosition(
        when (textVerticalAlign.ordinal) {
            0 -> JniGfxItem.TEXT_POSITION_TOP
            1 -> JniGfxItem.TEXT_POSITION_MIDDLE
            2 -> JniGfxItem.TEXT_POSITION_BOTTOM
            else -> throw NoWhenBranchMatchedException()
        }
    )
    return resource
}
