/*
 * Binds the lower-third detail screen layout. At construction it maps 34 view slots, wires three
 * included divider bindings and unpacks the views it needs from the mapped array. Changes in the
 * dividers arrive through onFieldChange, which sets one dirty bit per divider, while invalidateAll
 * sets a separate full-rebind bit. executeBindings takes and clears those bits under the instance
 * lock, and only the full-rebind bit applies this layout's own view setup for the opacity seek bar
 * and control. Every pass then flushes the three divider bindings, and lifecycle owner and
 * pending-binding checks are forwarded to the dividers as well.
 */
package unnamed

import android.graphics.Shader
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.imageview.ShapeableImageView
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel

open class LowerThirdDetailBindingImpl : LowerThirdDetailBindingBase {
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Declares 34 binding slots. The three divider layouts are included under the view in
            // slot 2 (the body layout) and fill slots 4, 5 and 6, which the constructor reads as
            // textDivider1, bgDivider1 and bgDivider2.
            sIncludes = ViewDataBinding.IncludedLayouts(34)
            sIncludes.setIncludes(
                2, arrayOf("layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset"),
                intArrayOf(4,
                    5,
                    6
                ), intArrayOf(R.layout.layout_divider_with_offset,
                    R.layout.layout_divider_with_offset,
                    R.layout.layout_divider_with_offset
                ))
            // Maps view ids to slots 7 through 33. Slots 0 to 3 are not id-mapped, and the
            // constructor reads them as the header layout, opacity control, body layout and
            // opacity seek bar.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toolbar, 7)
            sViewsWithIds.put(R.id.nextButton, 8)
            sViewsWithIds.put(R.id.gfxPreviewView, 9)
            sViewsWithIds.put(R.id.gfxImagePreviewView, 10)
            sViewsWithIds.put(R.id.gfxPreviewBottomSpace, 11)
            sViewsWithIds.put(R.id.scrollView, 12)
            sViewsWithIds.put(R.id.textPropertiesTitle, 13)
            sViewsWithIds.put(R.id.textPropertiesBg, 14)
            sViewsWithIds.put(R.id.textColorLabel, 15)
            sViewsWithIds.put(R.id.textColorValue, 16)
            sViewsWithIds.put(R.id.colorWhite, 17)
            sViewsWithIds.put(R.id.colorBlack, 18)
            sViewsWithIds.put(R.id.formatLabel, 19)
            sViewsWithIds.put(R.id.formatText, 20)
            sViewsWithIds.put(R.id.formatOneLine, 21)
            sViewsWithIds.put(R.id.formatTwoLine, 22)
            sViewsWithIds.put(R.id.formatImage, 23)
            sViewsWithIds.put(R.id.formatWithImage, 24)
            sViewsWithIds.put(R.id.formatNoImage, 25)
            sViewsWithIds.put(R.id.backgroundPropertiesTitle, 26)
            sViewsWithIds.put(R.id.bgPropertiesBg, 27)
            sViewsWithIds.put(R.id.backgroundColorLabel, 28)
            sViewsWithIds.put(R.id.backgroundColorValue, 29)
            sViewsWithIds.put(R.id.backgroundColorOpacityLabel, 30)
            sViewsWithIds.put(R.id.imageLabel, 31)
            sViewsWithIds.put(R.id.imageValue, 32)
            sViewsWithIds.put(R.id.resetButton, 33)
        }
    }

    /**
     * Slot 0 of the mapped array.
     */
    val headerLayout: ConstraintLayout

    /**
     * Slot 2 of the mapped array, the parent of the three included dividers.
     */
    val bodyLayout: ConstraintLayout

    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in the text, first background and second background
     * dividers, and 0x10 marks a full rebind. The initial -1 has every bit set, so the binding
     * counts as pending until the first executeBindings.
     */
    var mDirtyFlags: Long = -1

    /**
     * mapBindings fills the 34-slot array that the private constructor unpacks, so the slot
     * indexes there must match the companion tables.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 34, sIncludes, sViewsWithIds)
    )

    /**
     * Passes 3 as the observed-field count, matching local field ids 0 to 2 in onFieldChange. Each
     * cast requires the mapped slot to hold exactly that type and fails otherwise.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) : super(
        bindingComponent,
        view,
        3,
        os[28] as TextView,  // binding.backgroundColorLabel
        os[30] as TextView,  // binding.backgroundColorOpacityLabel
        os[29] as ShapeableImageView,  // binding.backgroundColorValue
        os[26] as TextView,  // binding.backgroundPropertiesTitle
        os[5] as LayoutDividerWithOffsetBinding,  // binding.bgDivider1
        os[6] as LayoutDividerWithOffsetBinding,  // binding.bgDivider2
        os[27] as View,  // binding.bgPropertiesBg
        os[18] as AppCompatRadioButton,  // binding.colorBlack
        os[3] as AppCompatSeekBar,  // binding.colorOpacitySeekBar
        os[17] as AppCompatRadioButton,  // binding.colorWhite
        os[23] as MaterialButtonToggleGroup,  // binding.formatImage
        os[19] as TextView,  // binding.formatLabel
        os[25] as Button,  // binding.formatNoImage
        os[21] as Button,  // binding.formatOneLine
        os[20] as MaterialButtonToggleGroup,  // binding.formatText
        os[22] as Button,  // binding.formatTwoLine
        os[24] as Button,  // binding.formatWithImage
        os[10] as ImageView,  // binding.gfxImagePreviewView
        os[11] as Space,  // binding.gfxPreviewBottomSpace
        os[9] as ImageView,  // binding.gfxPreviewView
        os[31] as TextView,  // binding.imageLabel
        os[32] as ShapeableImageView,  // binding.imageValue
        os[8] as TextView,  // binding.nextButton
        os[1] as ImageView,  // binding.opacityControl
        os[33] as Button,  // binding.resetButton
        os[12] as ScrollView,  // binding.scrollView
        os[4] as LayoutDividerWithOffsetBinding,  // binding.textDivider1
        os[15] as TextView,  // binding.textColorLabel
        os[16] as RadioGroup,  // binding.textColorRadioGroup
        os[14] as View,  // binding.textPropertiesBg
        os[13] as TextView,  // binding.textPropertiesTitle
        os[7] as MaterialToolbar // binding.toolbar
    ) {
        // Marks each divider as contained in this binding, so the dividers' rebind requests are
        // routed through this one.
        setContainedBinding(this.bgDivider1)
        setContainedBinding(this.bgDivider2)
        // Clears the tag on each slot view that was located during mapping, now that the view is
        // held in a field.
        this.colorOpacitySeekBar.setTag(null)
        this.headerLayout = os[0] as ConstraintLayout
        this.headerLayout.setTag(null)
        this.bodyLayout = os[2] as ConstraintLayout
        this.bodyLayout.setTag(null)
        this.opacityControl.setTag(null)
        setContainedBinding(this.textDivider1)
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this)
        // Queues the first rebind, and the 0x10 bit it sets makes that pass apply the one-time
        // view setup.
        invalidateAll()
    }

    /**
     * Returns true if any own dirty bit is set, and otherwise asks each divider in turn. The lock
     * covers only this object's flags, and the dividers are checked after it is released.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (textDivider1.hasPendingBindings()) {
            return true
        }
        if (bgDivider1.hasPendingBindings()) {
            return true
        }
        return bgDivider2.hasPendingBindings()
    }

    /**
     * Replaces the flags with 0x10 instead of OR-ing, which drops any divider bits, because the
     * divider bindings are invalidated directly right after.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        textDivider1.invalidateAll()
        bgDivider1.invalidateAll()
        bgDivider2.invalidateAll()
        requestRebind()
    }

    /**
     * Routes change notifications by local field id: 0 is textDivider1, 1 is bgDivider1 and 2 is
     * bgDivider2. Any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeTextDivider1(
                    `object` as LayoutDividerWithOffsetBinding?,
                    fieldId
                )
            }
            1 -> {
                return onChangeBgDivider1(
                    `object` as LayoutDividerWithOffsetBinding?,
                    fieldId
                )
            }
            2 -> {
                return onChangeBgDivider2(
                    `object` as LayoutDividerWithOffsetBinding?,
                    fieldId
                )
            }
        }
        return false
    }

    /**
     * Forwards the owner to all three dividers so they observe with the same lifecycle as this
     * binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        textDivider1.setLifecycleOwner(lifecycleOwner)
        bgDivider1.setLifecycleOwner(lifecycleOwner)
        bgDivider2.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Accepts only variable id 20, cast to the view model, where a wrong type throws. Any other id
     * returns false so the caller knows nothing was set.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setViewModel(variable as LowerThirdDetailViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: LowerThirdDetailViewModel?) {}

    /**
     * @return true if the field data was modified, false otherwise.
     */
    private fun onChangeTextDivider1(binding: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
        // Only field id 0 sets bit 0x1 and returns true. Other ids leave the flags alone and
        // return false.
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            else -> false
        }
    }

    /**
     * @return true if the field data was modified, false otherwise.
     */
    private fun onChangeBgDivider1(binding: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
        // Same pattern as the text divider, using bit 0x2.
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            else -> false
        }
    }

    /**
     * @return true if the field data was modified, false otherwise.
     */
    private fun onChangeBgDivider2(binding: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
        // Same pattern again, using bit 0x4 for the second background divider.
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            else -> false
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Copies and zeroes the flags under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only a full rebind applies this setup. For example, flags of 0x12 (invalidateAll
        // followed by a bgDivider1 change) pass the 0x10 test, while 0x2 on its own skips it.
        if (dirtyFlags and 0x10L != 0L) {
            this.colorOpacitySeekBar.bindActivated(true)
            // Wraps the checktile drawable in a TiledDrawable with REPEAT mode, and the !! throws
            // if the resource cannot be loaded.
            this.opacityControl.setImageDrawable(
                TiledDrawable(
                    AppCompatResources.getDrawable(this.opacityControl.context, R.drawable.checktile)!!,
                    Shader.TileMode.REPEAT
                )
            )
        }
        // Divider bindings are flushed on every pass, whatever bits were set, so their own pending
        // changes always reach their views.
        this.textDivider1.executePendingBindings()
        this.bgDivider1.executePendingBindings()
        this.bgDivider2.executePendingBindings()
    }
}
