/*
 * Binds the video source latency screen, made up of a root list layout, an included toolbar, a
 * list view and a text explaining the chosen latency. Setting the view model, a change in its
 * latencyConfig LiveData and invalidateAll each set a dirty bit and schedule a rebind.
 * executeBindings clears the bits, points the LiveData observation at the current view model and
 * maps the config's ordinal to one of three info strings. It then writes that string to the text
 * view and flushes the toolbar binding.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.video_source_latency.VideoSourceLatencyViewModel

open class VideoSourceLatencyBindingImpl : VideoSourceLatencyBinding {
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Declares four slots. The toolbar layout is included under the root (slot 0) into
            // slot 2, the list view id maps to slot 3, and slot 1 holds the info text.
            sIncludes = ViewDataBinding.IncludedLayouts(4)
            sIncludes.setIncludes(
                0, arrayOf("layout_toolbar"), intArrayOf(2),
                intArrayOf(
                    R.layout.
                            layout_toolbar
                )
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.listView, 3)
        }
    }

    val toolbarBinding: LayoutToolbarBinding

    val listLayout: LinearLayout

    val latencyInfoText: TextView

    /**
     * Bit 0x1 marks a latencyConfig value change, 0x2 a replaced view model and 0x4 a full rebind.
     * The initial -1 keeps the binding pending until it is first executed.
     */
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds)
    )

    /**
     * Declares one observed field, id 0, which is the latencyConfig LiveData registered in
     * executeBindings.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) : super(
        bindingComponent,
        view,
        1,
        os[3] as RecyclerView // binding.listView
    ) {
        this.toolbarBinding = os[2] as LayoutToolbarBinding
        // Makes the toolbar binding route its rebind requests through this one.
        setContainedBinding(this.toolbarBinding)
        this.listLayout = os[0] as LinearLayout
        this.listLayout.setTag(null)
        this.latencyInfoText = os[1] as TextView
        this.latencyInfoText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Returns true if any own bit is set, and otherwise defers to the toolbar binding, which is
     * checked outside the lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return toolbarBinding.hasPendingBindings()
    }

    /**
     * Overwrites every bit with 0x4 and invalidates the toolbar, then schedules a rebind instead
     * of binding immediately.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        toolbarBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Only local field 0, the latency LiveData, is observed, and any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeATSelf(`object` as LiveData<DisplayConfig>?, fieldId)
            }
        }
        return false
    }

    /**
     * Forwards the owner to the toolbar binding as well.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Accepts only variable id 20 as the view model, and any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setViewModel(variable as VideoSourceLatencyViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the view model, marks bit 0x2 and notifies property 20 before scheduling a rebind.
     * The text only changes on the next executeBindings.
     */
    override fun setViewModel(ViewModel: VideoSourceLatencyViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * @return true if the field data was modified, false otherwise.
     */
    private fun onChangeATSelf(ATSelf: LiveData<DisplayConfig>?, fieldId: Int): Boolean {
        // Field id 0 sets 0x1 and returns true, and other ids leave the flags unchanged.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var latencyInfoTextValue: Int
        val dirtyFlags: Long
        // Takes a snapshot and clears it under the lock, so later changes queue a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var ATSelfValue: DisplayConfig? = null
        val viewModel = this.viewModel
        // The 0x7 mask covers all three bits, so any change re-reads latencyConfig from the
        // current view model.
        if (dirtyFlags and 0x7L != 0L) {


            val ATSelf = if (viewModel != null) viewModel.latencyConfig else null
            // Points observation slot 0 at this view model's latencyConfig, so later value changes
            // come back through onFieldChange and set bit 0x1.
            updateLiveDataRegistration(0, ATSelf)

            if (ATSelf != null) {
                ATSelfValue = ATSelf.value
            }
        }
        if (dirtyFlags and 0x7L != 0L) {
            // Maps the ordinal, where 0 gives low, 1 standard and 2 high latency info. For
            // example, a config with ordinal 2 shows high_latency_info, and any other ordinal
            // throws.
            latencyInfoTextValue = when (ATSelfValue!!.ordinal) {
                0 -> {
                    R.string.
                            low_latency_info
                }
                1 -> {
                    R.string.
                            standard_latency_info
                }
                2 -> {
                    R.string.
                            high_latency_info
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val latencyInfoTextString = with (this.latencyInfoText.context) {
                getString(
                    latencyInfoTextValue
                )
            }
            // Only touch the view when the text actually changes
            if (this.latencyInfoText.text != latencyInfoTextString) {
                this.latencyInfoText.text = latencyInfoTextString
            }
        }
        // Runs the toolbar binding's pending bindings on every pass, independent of this binding's
        // bits.
        executeBindingsOn(this.toolbarBinding)
    }

}
