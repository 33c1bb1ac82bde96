/*
 * Widget and analytics helpers. They put two-line items into a dialog as a list, set two-line
 * rows, radio buttons and the VU meter from bound values, and turn a camera connection into an
 * analytics event.
 */
@file:JvmMultifileClass
@file:JvmName("UiExtensionsKt")

package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton
import com.ralvalix.ce.common_ui.presentation.widget.VuMeterView
import com.ralvalix.multicam.analytics.model.events.ConnectionInitiatedEvent

import com.ralvalix.multicam.R


// The part of UiExtensionsKt whose functions need types that are not in the build yet
// (the two-line and VU meter widgets, camera connection info).
// It joins the same UiExtensionsKt class once it compiles.

fun AlertDialog.setTwoLineSingleChoiceItems(
    items: List<TwoLineItem>,
    onClickListener: DialogInterface.OnClickListener
): AlertDialog {
    // The index passed on comes from indexOf, so with equal items the first match's index is
    // reported; the dialog itself is passed as the DialogInterface.
    val adapter = TwoLineItemsAdapter({ item -> onClickListener.onClick(this, items.indexOf(item)) }, items)
    val recyclerView = RecyclerView(context)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    // Only bottom padding is added, taken from a dimension resource.
    recyclerView.setPadding(0, 0, 0, context.getDimenPx(R.dimen.default_offset_small))
    // The list view has to be set before the dialog is shown for it to appear.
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
    // A null status leaves the meter showing its last status.
    if (vuStatus != null) {
        setVuStatus(vuStatus)
    }
}

/**
 * Names are chosen by ordinal: ordinal 0 and any ordinal above 4 report "None", so reordering
 * NetworkType changes the reported names.
 */
fun NetworkType.toAnalyticsName(): String = when (ordinal) {
    1 -> "Ethernet"
    2 -> "LTE"
    3 -> "AP"
    4 -> "STA"
    else -> "None"
}

fun CameraConnectionInfo.toConnectionInitiatedEvent(): ConnectionInitiatedEvent {
    // The serial number goes into the event twice, hashed and as it is.
    return ConnectionInitiatedEvent(
        AnalyticsHash.hash(serialNumber),
        firmwareVersion,
        networkType.toAnalyticsName(),
        serialNumber,
        model.displayName()
    )
}
