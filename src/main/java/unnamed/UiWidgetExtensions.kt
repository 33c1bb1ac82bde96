@file:JvmMultifileClass
@file:JvmName("UiExtensionsKt")

package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton
import com.ralvalix.ce.common_ui.presentation.widget.VuMeterView
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.ce.gfx.JniBackgroundResource
import com.ralvalix.ce.gfx.JniGfxItem
import com.ralvalix.ce.gfx.JniTextResource
import com.ralvalix.multicam.analytics.model.events.ConnectionInitiatedEvent

import com.ralvalix.multicam.R

import kotlin.NoWhenBranchMatchedException

// The part of UiExtensionsKt whose functions need types that are not in the build yet
// (graphics items, the two-line and VU meter widgets, Wi-Fi band, camera connection info).
// It joins the same UiExtensionsKt class once it compiles.

/**
 * Only 1 selects 5 GHz. Every other value, including 0 and negatives, maps to 2.4 GHz.
 */
fun Int.toFrequencyBand(): WifiBand = if (this == 1) WifiBand.GHZ_5 else WifiBand.GHZ_2_4

fun AlertDialog.setTwoLineSingleChoiceItems(
    items: List<TwoLineItem>,
    onClickListener: DialogInterface.OnClickListener
): AlertDialog {
    // indexOf returns the first equal item, so duplicate items in the list all report the index of
    // the first one.
    val adapter = TwoLineItemsAdapter({ item -> onClickListener.onClick(this, items.indexOf(item)) }, items)
    val recyclerView = RecyclerView(context)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    // Only bottom padding is added, so the last row is not flush against the dialog buttons.
    recyclerView.setPadding(0, 0, 0, context.getDimenPx(R.dimen.default_offset_small))
    setView(recyclerView)
    return this
}

fun TwoLineItemView.bindString(string: String) {
    setSubtitle(string)
}

fun TwoLineRadioButton.bindTwoLineRadioButtonPrimarySubTitle(subtitle: String) {
    setPrimarySubtitle(subtitle)
}

fun TwoLineRadioButton.bindTwoLineRadioButtonSelected(selected: Boolean) {
    setRadioSelected(selected)
}

fun TwoLineRadioButton.bindTwoLineRadioButtonTitle(title: String) {
    setTitle(title)
}

fun VuMeterView.bindVuStatus(vuStatus: VuStatus?) {
    // A null status leaves the meter showing its last value.
    if (vuStatus != null) {
        setVuStatus(vuStatus)
    }
}

/**
 * Names are chosen by ordinal. Ordinal 0, and any ordinal above 4, reports "None", so adding or
 * reordering NetworkType constants changes the analytics names.
 */
fun NetworkType.toAnalyticsName(): String = when (ordinal) {
    1 -> "Ethernet"
    2 -> "LTE"
    3 -> "AP"
    4 -> "STA"
    else -> "None"
}

fun CameraConnectionInfo.toConnectionInitiatedEvent(): ConnectionInitiatedEvent {
    return ConnectionInitiatedEvent(
        AnalyticsHash.hash(serialNumber),
        firmwareVersion,
        networkType.toAnalyticsName(),
        serialNumber,
        model.displayName()
    )
}

/**
 * Any value that is not one of the four corner constants falls back to FULLSCREEN, and that
 * includes ALIGN_FULLSCREEN itself. toJni below maps back in the other direction.
 */
fun Int.toGfxAlignment(): GfxAlignment = when (this) {
    JniGfxItem.ALIGN_LEFT_TOP -> GfxAlignment.TOP_LEFT
    JniGfxItem.ALIGN_RIGHT_TOP -> GfxAlignment.TOP_RIGHT
    JniGfxItem.ALIGN_LEFT_BOTTOM -> GfxAlignment.BOTTOM_LEFT
    JniGfxItem.ALIGN_RIGHT_BOTTOM -> GfxAlignment.BOTTOM_RIGHT
    else -> GfxAlignment.FULLSCREEN
}

fun GfxAlignment.toJni(): Int = when (this) {
    GfxAlignment.TOP_LEFT -> JniGfxItem.ALIGN_LEFT_TOP
    GfxAlignment.TOP_RIGHT -> JniGfxItem.ALIGN_RIGHT_TOP
    GfxAlignment.FULLSCREEN -> JniGfxItem.ALIGN_FULLSCREEN
    GfxAlignment.BOTTOM_LEFT -> JniGfxItem.ALIGN_LEFT_BOTTOM
    GfxAlignment.BOTTOM_RIGHT -> JniGfxItem.ALIGN_RIGHT_BOTTOM
}

fun GfxLowerThird.toJniBgRes(): JniBackgroundResource {
    return JniBackgroundResource(backgroundColor.withAlphaPercent(backgroundColorAlphaPercent))
}

fun GfxOverShoulder.toJniBgRes(): JniBackgroundResource {
    // An empty path means no image, so the colour with its alpha is used. Any non-empty path takes
    // precedence over the colour.
    return if (backgroundImagePath.isEmpty()) {
        JniBackgroundResource(backgroundColor.withAlphaPercent(backgroundColorAlphaPercent))
    } else {
        JniBackgroundResource(backgroundImagePath)
    }
}

fun GfxLowerThird.toJniSubtitleRes(): JniTextResource {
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
