/*
 * Data binding for the record screen: it maps the inflated view tree into slots, watches the view
 * model's viewState LiveData and pushes its fields into the switches, quality labels, storage
 * views and the go-live button. Changes arrive through onFieldChange, setViewModel and
 * invalidateAll, and each of them sets a bit in mDirtyFlags under a lock. executeBindings then
 * takes and clears those bits, rebinds only the views whose bits are set, and finally runs the
 * included toolbar and four divider bindings. Clicks on the two quality labels come back through
 * onItemClick and become view-model commands.
 */
package unnamed

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import unnamed.ProductionAction.ProductionCommand
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ralvalix.ce.common_ui.presentation.widget.GoLiveButton
import com.ralvalix.ce.golive.presentation.record.RecordViewModel
import com.ralvalix.multicam.R
import androidx.databinding.DataBindingComponent

/**
 * Slot indices in the bindings array come from mapBindings with sIncludes and sViewsWithIds. The 5
 * passed up matches the five local field ids 0–4 that onFieldChange handles.
 */
class RecordFragmentBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentRecordBinding(
    component, root, 5,
    bindings[6] as TextView?,
    bindings[21] as RecyclerView?,
    bindings[12] as LayoutDividerWithOffsetBinding?,
    bindings[13] as LayoutDividerWithOffsetBinding?,
    bindings[14] as LayoutDividerWithOffsetBinding?,
    bindings[15] as LayoutDividerWithOffsetBinding?,
    bindings[5] as TextView?,
    bindings[17] as TextView?,
    bindings[3] as TextView?,
    bindings[16] as View?,
    bindings[2] as SwitchMaterial?,
    bindings[18] as ImageView?,
    bindings[7] as SwitchMaterial?,
    bindings[19] as TextView?,
    bindings[8] as TextView?,
    bindings[9] as TextView?,
    bindings[20] as Space?,
    bindings[4] as ProgressBar?,
    bindings[10] as GoLiveButton?
), PositionClickListener.ItemClickCallback {
    /**
     * Bit set of pending work: 0x1, 0x2, 0x8 and 0x10 for the included dividers, 0x4 for a
     * viewState change, 0x20 for a new view model and 0x40 for a full invalidation. It is read and
     * written only inside synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    /**
     * These views are held here and not in the base class; init fills them from slots 11, 0 and 1.
     */
    val toolbarBinding: LayoutToolbarBinding
    val mboundView0: LinearLayout
    val mainContentView: ConstraintLayout
    /**
     * Both listeners call back into onItemClick with the position given in init: 2 for the SD
     * quality label and 1 for the phone quality label.
     */
    val sdQualityClickListener: View.OnClickListener
    val phoneQualityClickListener: View.OnClickListener

    /**
     * Public entry point: mapBindings walks the root and fills an array of 22 slots, whose indices
     * the private constructor then reads.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 22, sIncludes, sViewsWithIds))

    init {
        // Clearing the tags removes the markers mapBindings used to find these views.
        availableRecTimeText.setTag(null)
        setContainedBinding(dividerBinding1)
        setContainedBinding(dividerBinding2)
        setContainedBinding(dividerBinding3)
        setContainedBinding(dividerBinding4)
        freeSpaceText.setTag(null)
        toolbarBinding = bindings[11] as LayoutToolbarBinding
        setContainedBinding(toolbarBinding)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mainContentView = bindings[1] as ConstraintLayout
        mainContentView.setTag(null)
        phoneQualityText.setTag(null)
        recordToPhoneSwitch.setTag(null)
        recordToSdSwitch.setTag(null)
        sdQualityText.setTag(null)
        cameraModelHint.setTag(null)
        storageProgress.setTag(null)
        goLiveButton.setTag(null)
        // Registering the binding on the root lets a later lookup from that view return this
        // instance.
        root.setTag(R.id.dataBinding, this)
        sdQualityClickListener = PositionClickListener(this, 2)
        phoneQualityClickListener = PositionClickListener(this, 1)
        // This runs last so that every field above exists before the first rebind is scheduled.
        invalidateAll()
    }

    /**
     * Handles local field 2, the viewState LiveData. Only field id 0 sets bit 0x4; any other id is
     * reported as unhandled.
     */
    private fun onChangeViewModel1(liveData: LiveData<RecordViewState?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Position 1 opens settings. Position 2 checks recordToSdCardQualityEnabled on the current
     * state and then either dispatches CloseStream or posts a NoOp effect. Nothing happens when no
     * view model is set.
     */
    override fun onItemClick(position: Int, view: View) {
        when (position) {
            1 ->
                viewModel?.dispatch(ProductionCommand.OpenSettings)
            2 -> {
                val model: RecordViewModel? = viewModel
                if (model != null) {
                    // The !! throws if viewState holds no value yet when the SD label is tapped.
                    if (model.viewState.value!!.recordToSdCardQualityEnabled) {
                        model.dispatch(ProductionCommand.CloseStream)
                    } else {
                        model.viewEvents.castAndSetEvent(SettingsEffect.NoOp)
                    }
                }
            }
        }
    }

    /**
     * Routes a change in a watched object to its bit. Local ids 0, 1, 3 and 4 are divider bindings
     * that set 0x1, 0x2, 0x8 and 0x10; id 2 is viewState, which sets 0x4. Unknown ids return
     * false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 ->
            onChangeIncludedLayout0(obj as LayoutDividerWithOffsetBinding?, fieldId)
        1 ->
            onChangeIncludedLayout1(obj as LayoutDividerWithOffsetBinding?, fieldId)
        2 ->
            @Suppress("UNCHECKED_CAST")
            onChangeViewModel1(obj as LiveData<RecordViewState?>?, fieldId)
        3 ->
            onChangeIncludedLayout3(obj as LayoutDividerWithOffsetBinding?, fieldId)
        4 ->
            onChangeIncludedLayout4(obj as LayoutDividerWithOffsetBinding?, fieldId)
        else -> false
    }

    override fun executeBindings() {
        // Taking and clearing the bits in one locked step means a change that lands during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model: RecordViewModel? = viewModel
        // 0x64 combines 0x40 (invalidateAll), 0x20 (setViewModel) and 0x4 (viewState changed), so
        // any of the three reruns the state block.
        val stateDirty = dirtyFlags and 0x64L
        var storage: StorageInfo? = null
        var usedPercent = 0
        var recordToPhone = false
        var phoneQuality: VideoQuality? = null
        var recordToSd = false
        var sdQuality: RecordingInfo? = null
        var goLiveEnabled = false
        var hasOtherCameraModels = false
        if (stateDirty != 0L) {
            val stateLiveData: LiveData<RecordViewState>? = model?.viewState
            // Re-registers local field 2 to the current model's viewState and drops the old
            // observation when the model has changed; a null model leaves nothing observed.
            updateLiveDataRegistration(2, stateLiveData)
            val viewState: RecordViewState? = stateLiveData?.value
            // With a null state every local keeps its default, so the view update below is
            // skipped.
            if (viewState != null) {
                phoneQuality = viewState.recordToPhoneQuality
                recordToSd = viewState.recordToSdCard
                sdQuality = viewState.recordToSdCardQuality
                recordToPhone = viewState.recordToPhone
                // Example: recordToPhone false, recordToSd true and storage errorRes values 5 and
                // -1 give true, because one entry has -1. With both flags false the button is
                // disabled.
                goLiveEnabled = if (!recordToPhone) {
                    if (recordToSd) {
                        viewState.cameraStorageList.any { it.errorRes == -1 }
                    } else {
                        false
                    }
                } else {
                    true
                }
                storage = viewState.phoneStorageInfo
                // Model code is taken from the serial number; unknown serials count as "001"
                hasOtherCameraModels = viewState.cameraStorageList.any {
                    // Example: id "AB004XY" yields "004" and does not count, while "AB123XY"
                    // yields "123" and sets the flag. substring(2, 5) throws for ids shorter than
                    // five characters that do not start with "ZZ001".
                    val serialNumber = it.id
                    val modelCode = if (serialNumber != null) {
                        if (serialNumber.startsWith("ZZ001")) "001" else serialNumber.substring(2, 5)
                    } else {
                        "001"
                    }
                    modelCode != "004"
                }
            }
            if (storage != null) {
                usedPercent = storage.usedPercent
            }
        }
        if (stateDirty != 0L && storage != null && phoneQuality != null && sdQuality != null) {
            availableRecTimeText.bindAvailableRecTime(storage!!, phoneQuality!!)
            freeSpaceText.bindFreeSpaceFormatted(storage!!)
            // This block runs only when the storage info and both qualities are present; otherwise
            // the views keep their current values.
            phoneQualityText.setText(phoneQuality!!.toStringRes())
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(recordToPhoneSwitch, recordToPhone)
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(recordToSdSwitch, recordToSd)
            sdQualityText.setText(sdQuality!!.toNameRes())
            // The hint is visible only when some camera entry gave a model code other than "004",
            // and gone otherwise.
            cameraModelHint.bindVisibleOrGone(hasOtherCameraModels)
            storageProgress.setProgress(usedPercent)
            goLiveButton.bindEnabled(goLiveEnabled)
        }
        // Only invalidateAll sets 0x40, so the listeners and the activated state are applied once
        // per full invalidation and not on every state change.
        if (dirtyFlags and 0x40L != 0L) {
            phoneQualityText.setOnClickListener(phoneQualityClickListener)
            sdQualityText.setOnClickListener(sdQualityClickListener)
            if (Build.VERSION.SDK_INT >= 11) {
                storageProgress.setActivated(true)
            }
        }
        // Included bindings run after this binding's own views, and each one does its own dirty
        // check.
        executeBindingsOn(toolbarBinding)
        executeBindingsOn(dividerBinding1)
        executeBindingsOn(dividerBinding2)
        executeBindingsOn(dividerBinding3)
        executeBindingsOn(dividerBinding4)
    }

    /**
     * Reports pending work if this binding has any bit set or any included binding has pending
     * bindings of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarBinding.hasPendingBindings()) return true
        if (dividerBinding1.hasPendingBindings()) return true
        if (dividerBinding2.hasPendingBindings()) return true
        if (dividerBinding3.hasPendingBindings()) return true
        if (dividerBinding4.hasPendingBindings()) return true
        return false
    }

    /**
     * Assigns instead of ORing: 0x40 alone already makes executeBindings rerun the state block and
     * rebind the listeners, so earlier bits are not needed.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x40L }
        toolbarBinding.invalidateAll()
        dividerBinding1.invalidateAll()
        dividerBinding2.invalidateAll()
        dividerBinding3.invalidateAll()
        dividerBinding4.invalidateAll()
        requestRebind()
    }

    /**
     * Local field 0, a divider binding. Field id 0 sets 0x1, which keeps hasPendingBindings true
     * until the next executeBindings.
     */
    private fun onChangeIncludedLayout0(
        includedLayout: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Same as onChangeIncludedLayout0, for local field 1, setting 0x2.
     */
    private fun onChangeIncludedLayout1(
        includedLayout: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Same pattern for local field 3, setting 0x8.
     */
    private fun onChangeIncludedLayout3(
        layoutDividerWithOffsetBinding: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Same pattern for local field 4, setting 0x10.
     */
    private fun onChangeIncludedLayout4(
        layoutDividerWithOffsetBinding: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Passes the owner to each included binding so they observe LiveData under the same lifecycle
     * as this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
        dividerBinding1.setLifecycleOwner(lifecycleOwner)
        dividerBinding2.setLifecycleOwner(lifecycleOwner)
        dividerBinding3.setLifecycleOwner(lifecycleOwner)
        dividerBinding4.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only variable id 20 is accepted, the same id that setViewModel notifies. A false return
     * tells the caller this layout has no such variable, and the cast throws for a value that is
     * not a RecordViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return if (20 == variableId) {
            setViewModel(variable as RecordViewModel?)
            true
        } else {
            false
        }
    }

    /**
     * Stores the model and sets 0x20 so the next pass re-reads state and re-registers its
     * LiveData. It then notifies observers of id 20 and schedules a rebind.
     */
    override fun setViewModel(viewModel: RecordViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    companion object {
        /**
         * Index 0 is the root LinearLayout, which holds the toolbar include in slot 11; index 1 is
         * the ConstraintLayout, which holds four divider includes in slots 12–15.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(22)
        /**
         * Maps view ids that have no binding expressions to slots 16–21, so mapBindings places
         * them in the array the constructor reads.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(0, arrayOf("layout_toolbar"), intArrayOf(11), intArrayOf(R.layout.layout_toolbar))
            sIncludes.setIncludes(1, arrayOf("layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset"), intArrayOf(12, 13, 14, 15), intArrayOf(R.layout.layout_divider_with_offset, R.layout.layout_divider_with_offset, R.layout.layout_divider_with_offset, R.layout.layout_divider_with_offset))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.recordPhoneBg, 16)
            sViewsWithIds.put(R.id.phoneQualityLabel, 17)
            sViewsWithIds.put(R.id.recordToSdIcon, 18)
            sViewsWithIds.put(R.id.sdQualityLabel, 19)
            sViewsWithIds.put(R.id.space1, 20)
            sViewsWithIds.put(R.id.camerasListView, 21)
        }
    }
}
