/*
 * Binds one camera row of a list from a MevoListItem.MevoDeviceItem. Construction maps 14 views
 * out of the inflated layout, clears their binding tags, registers this binding on the root and
 * schedules a first pass through invalidateAll. setVariable stores a new item and invalidateAll
 * forces a refresh, each setting a bit in mDirtyFlags and requesting a rebind. executeBindings
 * takes and clears those bits under the lock, derives every display value from the item (or
 * defaults when it is null), then writes them all to the views. mDirtyFlags is the only state
 * shared across threads and is touched only inside synchronized(this).
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.multicam.R

/**
 * Each bindings slot is cast to the view type the parent constructor expects, so a layout whose
 * views sit at other indices fails here with a ClassCastException; slot 0 is the root card and is
 * kept separately in cardView.
 */
open class CameraItemBinding private constructor(component: DataBindingComponent?,
        root: View, bindings: Array<Any?>) : ListItemCameraBinding(component, root, 0,
        bindings[6] as TextView, bindings[13] as Guideline, bindings[10] as ProgressBar, bindings[8] as View, bindings[9] as TextView,
        bindings[12] as ImageView, bindings[11] as ConstraintLayout, bindings[3] as TextView, bindings[5] as TextView, bindings[4] as TextView,
        bindings[1] as ImageView, bindings[2] as TextView, bindings[7] as ProgressBar) {
    /**
     * Bit 1 marks a new item from setVariable and bit 2 a full invalidation; the starting -1 is
     * replaced by 2 as soon as init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1
    val cardView: CardView
    init {
        // Clears the tags the binding mapper used to find these views, so the views carry no
        // leftover tag values once mapped.
        this.actionButton.setTag(null)
        this.fwProgressBar.setTag(null)
        this.fwSeparator.setTag(null)
        this.fwStateTextView.setTag(null)
        this.cardView = bindings[0] as CardView
        this.cardView.setTag(null)
        this.subtitleTextView.setTag(null)
        this.connectionTextView.setTag(null)
        this.firmwareTextView.setTag(null)
        this.cameraImageView.setTag(null)
        this.nameTextView.setTag(null)
        this.progressBar.setTag(null)
        // Stores this binding on the root under R.id.dataBinding so it can be looked up again from
        // the view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * 14 is the size of the bindings array; VIEW_IDS supplies slots 11 to 13 for views found by id
     * rather than by tag.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, VIEW_IDS))

    /**
     * Runs one pass that writes every view at once; either dirty bit causes the whole row to be
     * rebound.
     */
    public override fun executeBindings() {
        var bindingFlags = 0L
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setVariable arriving
            // mid-pass sets a fresh bit and triggers another pass rather than being lost.
            bindingFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val MevoItemItem = this.mevoItem
        // Masks bits 1 and 2: after setVariable alone the flags are 1 and 1 and 3 is 1, after
        // invalidateAll they are 2 and 2 and 3 is 2, so both reach the view updates.
        val bindingFlags_1: Long = bindingFlags and 3L
        // These defaults are what the views receive when no item is set: null text, resource id 0
        // and every visibility flag false.
        var fwUpdatingStatus: CameraState? = null
        var deviceName: String? = null
        var cameraImageRes = 0
        var firmwareUpdateVisible = false
        var connectionVisible = false
        var firmwareText: String? = null
        var connectionIconRes = 0
        var batteryIconRes = 0
        var isProgress = false
        var progressBarVisible = false
        var actionButtonVisible = false
        var subtitleText: String? = null
        var bgRes = 0
        var buttonTextRes = 0
        var firmwareVersionVisible = false
        if (bindingFlags_1 != 0L) {
            var batteryPercentage = 0
            var firmwareVersion: String? = null
            if (MevoItemItem != null) {
                fwUpdatingStatus = MevoItemItem.fwUpdatingStatus
                connectionIconRes = MevoItemItem.connectionIconRes
                batteryPercentage = MevoItemItem.batteryPercentage
                bgRes = MevoItemItem.buttonBackgroundRes
                cameraImageRes = MevoItemItem.cameraImageRes
                firmwareVersion = MevoItemItem.firmwareVersion
                deviceName = MevoItemItem.name
                batteryIconRes = MevoItemItem.batteryIconRes
                firmwareVersionVisible = MevoItemItem.firmwareVersionVisible
                firmwareUpdateVisible = MevoItemItem.firmwareUpdateVisible
                connectionVisible = MevoItemItem.connectionVisible
                buttonTextRes = MevoItemItem.buttonTextRes
                progressBarVisible = MevoItemItem.progressBarVisible
            }
            // With no status the progress bar and action button stay hidden; otherwise the button
            // hides only for UploadFinished, Updating and Rebooting.
            if (fwUpdatingStatus != null) {
                isProgress = fwUpdatingStatus.isActive()
                actionButtonVisible = fwUpdatingStatus != CameraState.UploadFinished
                        && fwUpdatingStatus != CameraState.Updating
                        && fwUpdatingStatus != CameraState.Rebooting
            }
            // With no item batteryPercentage stays 0, so the subtitle is still formatted, using 0.
            subtitleText = subtitleTextView.resources.getString(R.string.camera_item_subtitle_format, batteryPercentage)
            firmwareText = firmwareTextView.resources.getString(R.string.camera_item_firmware_format, firmwareVersion)
        }
        if (bindingFlags_1 != 0L) {
            this.actionButton.setText(buttonTextRes)
            this.actionButton.bindVisibleOrGone(actionButtonVisible)
            this.actionButton.setBackgroundResource(bgRes)
            this.fwProgressBar.bindVisibleOrGone(isProgress)
            this.fwSeparator.bindVisibleOrGone(firmwareUpdateVisible)
            // The item may still be null here if invalidateAll runs before an item has been set,
            // since bit 2 alone passes the check above.
            val item = MevoItemItem
            this.fwStateTextView.visibility = if (item?.firmwareUpdateVisible == true) View.VISIBLE else View.GONE
            val status = item?.fwUpdatingStatus
            // the arrow marks states the user can act on
            this.fwStateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_info_red, 0,
                    if (status == CameraState.UpdateAvailable || status == CameraState.UpdateRequired
                            || status is CameraState.Failed) R.drawable.ic_arrow_right else 0,
                    0
            )
            val context = fwStateTextView.context
            // Statuses not listed, including null, fall to the else branch and leave the label
            // empty; GeneralError, DeviceError and TransferError all map to the same
            // unknown-reason text.
            this.fwStateTextView.text = when (status) {
                CameraState.Queued -> context.getString(R.string.update_queued)
                is CameraState.Downloading -> context.getString(R.string.downloading_firmware,
                        android.text.format.Formatter.formatFileSize(context, status.current), android.text.format.Formatter.formatFileSize(context, status.total))
                CameraState.DownloadFinished -> context.getString(R.string.downloading_firmware_finished)
                is CameraState.Uploading -> context.getString(R.string.uploading_firmware,
                        android.text.format.Formatter.formatFileSize(context, status.current), android.text.format.Formatter.formatFileSize(context, status.total))
                CameraState.UploadFinished -> context.getString(R.string.uploading_firmware_finished)
                CameraState.Updating -> context.getString(R.string.updating_firmware)
                is CameraState.Failed.GeneralError -> context.getString(R.string.update_failed_unknown_reason)
                is CameraState.Failed.WrongPassword -> context.getString(R.string.update_failed_wrong_password)
                CameraState.Failed.InUse -> context.getString(R.string.update_failed_used)
                is CameraState.Failed.StreamingOrRecording -> context.getString(R.string.update_failed_streaming_or_recording)
                is CameraState.Failed.DeviceError -> context.getString(R.string.update_failed_unknown_reason)
                is CameraState.Failed.TransferError -> context.getString(R.string.update_failed_unknown_reason)
                CameraState.UpdateAvailable, CameraState.UpdateAvailableLater -> context.getString(R.string.firmware_update_available)
                CameraState.UpdateRequired -> context.getString(R.string.firmware_update_required)
                CameraState.Rebooting -> context.getString(R.string.rebooting)
                else -> ""
            }
            // The subtitle shows the battery icon at the start and no other drawables.
            this.subtitleTextView.bindTextOrGone(subtitleText)
            this.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(batteryIconRes, 0, 0, 0)
            // ordinal 1 is ethernet, 2..4 are wifi connections showing the ssid
            this.connectionTextView.text = when (item?.connection?.ordinal) {
                1 -> connectionTextView.resources.getString(R.string.ethernet)
                2, 3, 4 -> item?.wifiSsid
                else -> connectionTextView.resources.getString(R.string.no_connection)
            }
            this.connectionTextView.setCompoundDrawablesWithIntrinsicBounds(connectionIconRes, 0, 0, 0)
            this.connectionTextView.bindVisibleOrInvisible(connectionVisible)
            this.firmwareTextView.bindTextOrGone(firmwareText)
            this.firmwareTextView.bindVisibleOrGone(firmwareVersionVisible)
            this.cameraImageView.setImageResource(cameraImageRes)
            this.nameTextView.bindTextOrGone(deviceName)
            this.progressBar.bindVisibleOrInvisible(progressBarVisible)
        }

    }

    /**
     * True while either dirty bit is set, meaning a setVariable or invalidateAll has not yet been
     * followed by executeBindings.
     */
    override fun hasPendingBindings(): Boolean {

        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Assigns 2 outright rather than OR-ing it in, which may drop a pending bit 1; executeBindings
     * treats both bits alike, so the item is still rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * Only variable id 3 is accepted; any other id leaves the binding untouched and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val varible: Boolean
        if (3 == variableId) {
            this.mevoItem = variable as MevoListItem.MevoDeviceItem?
            synchronized (this) { mDirtyFlags = mDirtyFlags or 1L }
            notifyPropertyChanged(3)
            requestRebind()
            varible = true
        } else {
            varible = false
        }
        return varible
    }

    /**
     * Always returns false, so nothing inside an item is observed; a change shows only after
     * setVariable or invalidateAll.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false;
    }

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray().apply {
            put(R.id.mainLayout, 11)
            put(R.id.lightImageView, 12)
            put(R.id.bottomGuideline, 13)
        }
    }
}
