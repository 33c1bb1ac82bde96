/*
 * Data-binding class for a preset list item that shows the preset's icon, chosen by type and
 * selection, and its type name. Setting the preset or invalidating sets bits in dirtyFlags under a
 * lock and requests a rebind. executeBindings later snapshots and clears those bits and, if either
 * is set, refreshes the image and the text. Bit 0x1 marks a new preset and bit 0x2 a full
 * invalidation.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.ralvalix.multicam.R

import kotlin.NoWhenBranchMatchedException

/**
 * Slot 0 of bindings holds the root layout, slot 1 the image and slot 2 the text; the casts rely
 * on that order.
 */
class VideoPresetBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ListItemPresetBinding(bindingComponent, root, 0, bindings[1] as ImageView?, bindings[2] as TextView?) {

    // views
    val rootLayout: LinearLayout = bindings[0] as LinearLayout

    // state
    var dirtyFlags: Long = -0x1

    /**
     * Maps the root's views into the three-slot array that the private constructor casts.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    /**
     * Clears the view tags and registers this binding on the root under R.id.dataBinding.
     * invalidateAll then replaces the all-bits initial flags with 0x2, so a first binding pass is
     * scheduled.
     */
    init {
        rootLayout.tag = null
        presetImage.tag = null
        presetTypeText.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * No observable fields are tracked, so field changes never mark this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Setting 0x2 drops any pending 0x1 bit, but the 0x3 mask in executeBindings treats both bits
     * the same.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Any set bit means a binding pass is still pending.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 19 is handled; every other id returns false and leaves the state
        // untouched.
        if (19 == variableId) {
            this.videoPreset = variable as MevoVideoPreset?
            synchronized(this) {
                // OR keeps a pending 0x2, so before the first pass the flags become 0x3, and after
                // a pass 0x1.
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(19)
            requestRebind()
            return true
        }
        return false
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and reset happen under the lock, so a change arriving mid-pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        var imageResId = 0
        var videoPresetType: PresetType? = null

        val videoPreset = this.videoPreset

        // Either bit alone triggers a refresh; for example, flags 0x1 AND 0x3 gives 1, which is
        // nonzero.
        val dirtyFlagsCamera = dirtyFlags and 0x3

        if (dirtyFlagsCamera.toInt() != 0) {
            videoPresetType = videoPreset?.type
        }
        if (dirtyFlagsCamera.toInt() != 0) {
            // The !! means a preset must be set before any pass runs with dirty bits, or a
            // NullPointerException is thrown.
            val id = videoPreset!!.type
            // Each type picks an active or plain drawable from selected; for example, a selected
            // STAGE preset shows adjustments_presets_stage_active.
            when (id) {
                PresetType.NORMAL -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_normal_active else R.drawable.adjustments_presets_normal
                }
                PresetType.CUSTOM -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_custom_active else R.drawable.adjustments_presets_custom
                }
                PresetType.STAGE -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_stage_active else R.drawable.adjustments_presets_stage
                }
                PresetType.BACK_LIT -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_backlit_active else R.drawable.adjustments_presets_backlit
                }
                PresetType.OUTDOORS -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_outdoors_active else R.drawable.adjustments_presets_outdoors
                }
                PresetType.HIGH_CONTRAST -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_highcontrast_active else R.drawable.adjustments_presets_highcontrast
                }
                PresetType.FLAT -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_flat_active else R.drawable.adjustments_presets_flat
                }
                PresetType.BW -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_bw_active else R.drawable.adjustments_presets_bw
                }
                PresetType.VIVID -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_vivid_active else R.drawable.adjustments_presets_vivid
                }
                PresetType.SEPIA -> {
                    imageResId = if (videoPreset.selected) R.drawable.adjustments_presets_sepia_active else R.drawable.adjustments_presets_sepia
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The image is set first, then the label comes from the type captured earlier, so STAGE
        // gives R.string.stage.
        if (dirtyFlagsCamera.toInt() != 0) {
            presetImage.setImageResource(imageResId)

            var stringResId = 0
            val id = videoPresetType

            // A type outside the listed ten, null included, throws NoWhenBranchMatchedException.
            when (id) {
                PresetType.NORMAL -> {
                    stringResId = R.string.normal
                }
                PresetType.CUSTOM -> {
                    stringResId = R.string.custom
                }
                PresetType.STAGE -> {
                    stringResId = R.string.stage
                }
                PresetType.BACK_LIT -> {
                    stringResId = R.string.back_lit
                }
                PresetType.OUTDOORS -> {
                    stringResId = R.string.outdoors
                }
                PresetType.HIGH_CONTRAST -> {
                    stringResId = R.string.high_contrast
                }
                PresetType.FLAT -> {
                    stringResId = R.string.flat
                }
                PresetType.BW -> {
                    stringResId = R.string.bw
                }
                PresetType.VIVID -> {
                    stringResId = R.string.vivid
                }
                PresetType.SEPIA -> {
                    stringResId = R.string.sepia
                }
                else -> throw NoWhenBranchMatchedException()
            }

            presetTypeText.setText(stringResId)
        }
    }
}
