/*
 * Binds the crop settings screen to a CropSettingsViewModel through Android data binding. The view
 * model's cropSettings LiveData feeds five seek bars and their value labels, and the reset button
 * asks the view model's repository to reset the settings. setViewModel, invalidateAll and the
 * observers reached through onFieldChange record pending work as bits in dirtyFlags.
 * executeBindings later consumes and clears those bits in one pass. Three included divider
 * bindings are handled alongside: this binding forwards its invalidation, lifecycle owner,
 * pending-state check and execution to them.
 */
package unnamed

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent as mc
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner as vf
import androidx.lifecycle.LiveData

import com.google.android.material.appbar.MaterialToolbar
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsViewModel

import io.reactivex.disposables.Disposable

/**
 * Receives the 54 view slots found by mapBindings and casts fixed indexes to each view's type. The
 * 4 matches the four local field ids, 0 to 3, handled in onFieldChange.
 */
public class CropSettingsFragmentBinding private constructor(
    bindingComponent: mc?,
    root: View,
    vararg bindings: Any?
) : CropSettingsFragmentBindingBase(bindingComponent, root, 4, bindings[41] as Flow,
    bindings[40] as TextView, bindings[39] as Flow, bindings[10] as TextView, bindings[8] as TextView,
    bindings[36] as Flow, bindings[9] as AppCompatSeekBar, bindings[38] as TextView,
    bindings[37] as Flow, bindings[7] as TextView, bindings[29] as Space,
    bindings[31] as Flow, bindings[30] as TextView, bindings[28] as Space,
    bindings[53] as Flow, bindings[22] as TextView, bindings[20] as TextView, bindings[50] as Flow,
    bindings[21] as AppCompatSeekBar, bindings[52] as TextView, bindings[51] as Flow,
    bindings[19] as TextView, bindings[27] as Flow, bindings[35] as Flow,
    bindings[23] as LayoutDividerWithOffsetBinding, bindings[6] as TextView, bindings[4] as TextView,
    bindings[32] as Flow, bindings[5] as AppCompatSeekBar, bindings[34] as TextView,
    bindings[33] as Flow, bindings[3] as TextView, bindings[1] as TextView, bindings[49] as Flow,
    bindings[25] as LayoutDividerWithOffsetBinding, bindings[18] as TextView, bindings[16] as TextView,
    bindings[46] as Flow, bindings[17] as AppCompatSeekBar, bindings[48] as TextView,
    bindings[47] as Flow, bindings[15] as TextView, bindings[45] as Flow,
    bindings[24] as LayoutDividerWithOffsetBinding, bindings[14] as TextView, bindings[12] as TextView,
    bindings[42] as Flow, bindings[13] as AppCompatSeekBar, bindings[44] as TextView,
    bindings[43] as Flow, bindings[11] as TextView, bindings[26] as MaterialToolbar),
    OnClickListener.OnClickCallback {
  // Single listener for the reset button, built with this binding as its callback and id 1;
  // onClick ignores that id.
  private val sectionClickListener: View.OnClickListener
  // Bit set of pending work: 0x1 appLayout, 0x2 deviceLayout and 0x8 mevoLayout changes, 0x4 a
  // cropSettings LiveData change, 0x10 a new view model, and 0x20 a full rebind that also applies
  // the fixed ranges. It starts at -1 (all bits set), and init replaces that with 0x20 through
  // invalidateAll. It is read and written only inside synchronized(this).
  private var dirtyFlags: Long = -1L
  private val rootLayout: LinearLayout
  private val contentLayout: ConstraintLayout

  // Public entry point: mapBindings walks root to fill 54 slots, using sIncludes for the three
  // included layouts and sViewsWithIds for views known only by id.
  public constructor(bindingComponent: mc?, root: View) : this(bindingComponent, root,
      *ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds))

  // Clears the marker tags on the bound views and registers the three included bindings as
  // children. It then tags the root with this binding so the binding can be found from the view,
  // and schedules the first full rebind.
  init {
    defaultTapZoomMax.setTag(null)
    defaultTapZoomMin.setTag(null)
    defaultTapZoomSeekBar.setTag(null)
    defaultTapZoomValue.setTag(null)
    fastTransitionMax.setTag(null)
    fastTransitionMin.setTag(null)
    fastTransitionSeekBar.setTag(null)
    fastTransitionValue.setTag(null)
    setContainedBinding(appLayout)
    maxZoomMax.setTag(null)
    maxZoomMin.setTag(null)
    maxZoomSeekBar.setTag(null)
    maxZoomValue.setTag(null)
    rootLayout = bindings[0] as LinearLayout
    rootLayout.setTag(null)
    contentLayout = bindings[2] as ConstraintLayout
    contentLayout.setTag(null)
    resetButton.setTag(null)
    setContainedBinding(mevoLayout)
    slowTransitionMax.setTag(null)
    slowTransitionMin.setTag(null)
    slowTransitionSeekBar.setTag(null)
    slowTransitionValue.setTag(null)
    setContainedBinding(deviceLayout)
    tapAndHoldDelayMax.setTag(null)
    tapAndHoldDelayMin.setTag(null)
    tapAndHoldDelaySeekBar.setTag(null)
    tapAndHoldDelayValue.setTag(null)
    root.setTag(R.id.dataBinding, this)
    sectionClickListener = OnClickListener(this, 1)
    invalidateAll()
  }

  // Stores the view model and sets 0x10, so the next executeBindings re-reads cropSettings and
  // moves the LiveData observation to the new instance. Id 20 is the same variable id that
  // setVariable tests.
  public override fun setViewModel(viewModel: CropSettingsViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
        dirtyFlags = dirtyFlags or 0x10L
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  // Generic setter called by the binding framework. Only variable id 20, the view model, is
  // accepted; any other id is ignored and false is returned.
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (20 == variableId) {
      setViewModel(variable as CropSettingsViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  // True if any dirty bit is set here or if any of the three included bindings still has work
  // pending.
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true
        }
    }
    if (appLayout.hasPendingBindings()) {
        return true
    }
    if (deviceLayout.hasPendingBindings()) {
        return true
    }
    if (mevoLayout.hasPendingBindings()) {
        return true
    }
    return false
  }

  // Replaces the flags with 0x20 instead of OR-ing it in. Under the 0x34 mask in executeBindings
  // this still forces the settings to be re-read and the fixed ranges to be reapplied; the
  // included bindings are invalidated as well.
  public override fun invalidateAll(): Unit {
    synchronized(this) {
        dirtyFlags = 0x20L
    }
    appLayout.invalidateAll()
    deviceLayout.invalidateAll()
    mevoLayout.invalidateAll()
    requestRebind()
  }

  // Passes the owner on to the included bindings too, because LiveData observation needs a
  // lifecycle owner.
  public override fun setLifecycleOwner(lifecycleOwner: vf?) {
    super.setLifecycleOwner(lifecycleOwner)
    appLayout.setLifecycleOwner(lifecycleOwner)
    deviceLayout.setLifecycleOwner(lifecycleOwner)
    mevoLayout.setLifecycleOwner(lifecycleOwner)
  }

  // Called when an observed field changes: local id 0 is appLayout, 1 deviceLayout, 2 the
  // cropSettings LiveData and 3 mevoLayout. Returning true requests a rebind; unknown ids return
  // false.
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeAppLayout(`object` as LayoutDividerWithOffsetBinding?, fieldId)
      }
      1 -> {
        return onChangeDeviceLayout(`object` as LayoutDividerWithOffsetBinding?, fieldId)
      }
      2 -> {
        return onChangeViewModelCropSettings(`object` as LiveData<CropSettings>?, fieldId)
      }
      3 -> {
        return onChangeMevoLayout(`object` as LayoutDividerWithOffsetBinding?, fieldId)
      }
    }
    return false
  }
  // Only fieldId 0, the whole-object change, sets a dirty bit; every other field id is ignored and
  // returns false. The same rule holds in the three handlers below.
  private fun onChangeAppLayout(AppLayout: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeDeviceLayout(DeviceLayout: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }
  // Sets 0x4 when the LiveData value changes. executeBindings turns this into new seek bar
  // positions and labels without reapplying the ranges.
  private fun onChangeViewModelCropSettings(
    ViewModelCropSettings: LiveData<CropSettings>?,
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeMevoLayout(MevoLayout: LayoutDividerWithOffsetBinding?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  // Snapshots dirtyFlags and zeroes them under the lock. Bits set while binding runs are therefore
  // kept for the next pass instead of being lost.
  protected override fun executeBindings(): Unit {
    var dirtyFlags: Long
    synchronized(this) {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0L
    }
    var cropSettingsVMCropSettings: Float
    var cropSettingsVMMevoZoomMax: Float
    var cropSettingsVMZoomInPressed: Float
    var cropSettingsVMZoomDefault: Float
    var cropSettingsVMSlowTransitionSec: Float = 0.0f
    val viewModel = this.viewModel
    var viewModelCropSettings: LiveData<CropSettings>? = null
    var viewModelCropSettingsValue: CropSettings? = null
    // 0x34 combines full rebind (0x20), new view model (0x10) and LiveData change (0x4), the only
    // cases that need the settings read. Example: a LiveData update leaves 0x4, so 0x4 and 0x34 is
    // 0x4 and only the values refresh. An included-layout change leaves 0x1, so the mask gives 0
    // and only the executeBindingsOn calls run.
    val dirtyFlagsAndVMName: Long = dirtyFlags and 0x34L
    // These zeros stay in place when there is no view model or the LiveData holds no value, so the
    // bars and labels are then set to 0.
    cropSettingsVMCropSettings = 0.0f
    cropSettingsVMMevoZoomMax = 0.0f
    cropSettingsVMZoomInPressed = 0.0f
    cropSettingsVMZoomDefault = 0.0f
    if (dirtyFlagsAndVMName != 0L) {
        if (viewModel != null) {
            viewModelCropSettings = viewModel.cropSettings
        }
        // Registers the LiveData under local id 2 so its changes come back through onFieldChange.
        // This call is made even when viewModelCropSettings is null.
        updateLiveDataRegistration(2, viewModelCropSettings)
        if (viewModelCropSettings != null) {
            viewModelCropSettingsValue = viewModelCropSettings.getValue()
        }
        if (viewModelCropSettingsValue != null) {
            // Each local takes one field: cropSettingsVMCropSettings gets slowTransition,
            // cropSettingsVMZoomInPressed maxZoom, cropSettingsVMMevoZoomMax defaultTapZoom,
            // cropSettingsVMZoomDefault fastTransition and cropSettingsVMSlowTransitionSec
            // tapAndHoldDelay.
            cropSettingsVMCropSettings = viewModelCropSettingsValue.slowTransition
            cropSettingsVMZoomInPressed = viewModelCropSettingsValue.maxZoom
            cropSettingsVMMevoZoomMax = viewModelCropSettingsValue.defaultTapZoom
            cropSettingsVMZoomDefault = viewModelCropSettingsValue.fastTransition
            cropSettingsVMSlowTransitionSec = viewModelCropSettingsValue.tapAndHoldDelay
        }
    }
    // Runs only on a full rebind. It passes the bounds to the min and max labels and sets the seek
    // bar ranges: defaultTapZoom and maxZoom 1200 to 3000, fastTransition 1000 to 10000,
    // slowTransition 10000 to 60000, tapAndHoldDelay 200 to 2000. It also attaches the reset
    // listener.
    if ((dirtyFlags and 0x20L) != 0L) {
        setMaxLabel(defaultTapZoomMax, 3000)
        setMaxLabel(defaultTapZoomMin, 1200)
        defaultTapZoomSeekBar.setMax(3000)
        defaultTapZoomSeekBar.bindActivated(true)
        setMaxLabel(fastTransitionMax, 10000)
        setMaxLabel(fastTransitionMin, 1000)
        fastTransitionSeekBar.setMax(10000)
        fastTransitionSeekBar.bindActivated(true)
        setMaxLabel(maxZoomMax, 3000)
        setMaxLabel(maxZoomMin, 1200)
        maxZoomSeekBar.setMax(3000)
        maxZoomSeekBar.bindActivated(true)
        resetButton.setOnClickListener(sectionClickListener)
        setMaxLabel(slowTransitionMax, 60000)
        setMaxLabel(slowTransitionMin, 10000)
        slowTransitionSeekBar.setMax(60000)
        slowTransitionSeekBar.bindActivated(true)
        setMinLabel(tapAndHoldDelayMax, 2000)
        setMinLabel(tapAndHoldDelayMin, 200)
        tapAndHoldDelaySeekBar.setMax(2000)
        tapAndHoldDelaySeekBar.bindActivated(true)
          // SeekBar.setMin exists only from API 26, so on older devices the bars keep their
          // default minimum of 0.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            defaultTapZoomSeekBar.setMin(1200)
            fastTransitionSeekBar.setMin(1000)
            maxZoomSeekBar.setMin(1200)
            slowTransitionSeekBar.setMin(10000)
            tapAndHoldDelaySeekBar.setMin(200)
          }
      }
    if (dirtyFlagsAndVMName != 0L) {
        // Each setting goes to its seek bar through setFloatProgress and to its value label
        // through setFloatLabel. The tap-and-hold delay label below is the exception.
        this.defaultTapZoomSeekBar.setFloatProgress(cropSettingsVMMevoZoomMax)
        this.defaultTapZoomValue.setFloatLabel(cropSettingsVMMevoZoomMax)
        this.fastTransitionSeekBar.setFloatProgress(cropSettingsVMZoomDefault)
        this.fastTransitionValue.setFloatLabel(cropSettingsVMZoomDefault)
        this.maxZoomSeekBar.setFloatProgress(cropSettingsVMZoomInPressed)
        this.maxZoomValue.setFloatLabel(cropSettingsVMZoomInPressed)
        this.slowTransitionSeekBar.setFloatProgress(cropSettingsVMCropSettings)
        this.slowTransitionValue.setFloatLabel(cropSettingsVMCropSettings)
        this.tapAndHoldDelaySeekBar.setFloatProgress(cropSettingsVMSlowTransitionSec)
        // The tap-and-hold delay label is formatted directly from the format_1f_sec string
        // resource, with the float as its only argument.
        val fastTransitionLayoutSectionValueToTextFloatViewGetContextStringRid: Int = R.string.format_1f_sec
        val fastTransitionLayoutSectionValueToTextFloatViewGetContextStringRidCast: Float = cropSettingsVMSlowTransitionSec.toFloat()
        val fastTransitionLayoutSectionValueToTextFloatViewGetContextStringRidBoxed: Float = fastTransitionLayoutSectionValueToTextFloatViewGetContextStringRidCast
        this.tapAndHoldDelayValue.setText(this.tapAndHoldDelayValue.getContext().getString(fastTransitionLayoutSectionValueToTextFloatViewGetContextStringRid, *arrayOf<Any?>(fastTransitionLayoutSectionValueToTextFloatViewGetContextStringRidBoxed)))
      }
    // Included bindings are executed on every pass, whatever bits were set, so their own pending
    // changes are applied.
    ViewDataBinding.executeBindingsOn(appLayout)
    ViewDataBinding.executeBindingsOn(deviceLayout)
    ViewDataBinding.executeBindingsOn(mevoLayout)
  }

  // Reset handler that ignores the callback id and the view; with no view model the click does
  // nothing. Otherwise it subscribes to the repository's resetCropSettings through applySchedulers
  // and subscribeSafe. It then adds the subscription to the view model's compositeDisposable.
  public override fun onClick(_internal_callbackId: Int, view: View?): Unit {
    val viewModel: CropSettingsViewModel? = this.viewModel
    if (viewModel != null) {
      val disposable: Disposable = viewModel.resetCropSettingsUseCase.repository.resetCropSettings().applySchedulers().subscribeSafe()
      viewModel.compositeDisposable.add(disposable)
    }
  }

  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts
    private val sViewsWithIds: SparseIntArray
    init {
      // Allocates 54 binding slots. Slot 2, the ConstraintLayout, holds three
      // layout_divider_with_offset includes stored at indexes 23, 24 and 25.
      sIncludes = ViewDataBinding.IncludedLayouts(54)
      sIncludes.setIncludes(2,
          arrayOf("layout_divider_with_offset", "layout_divider_with_offset", "layout_divider_with_offset"),
          intArrayOf(23, 24, 25),
          intArrayOf(R.layout.layout_divider_with_offset, R.layout.layout_divider_with_offset,
              R.layout.layout_divider_with_offset))
      // Maps views that have ids but no binding expressions to slots 26 to 53, so the constructor
      // can cast them by index.
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(R.id.toolbar, 26)
      sViewsWithIds.put(R.id.mainFlow, 27)
      sViewsWithIds.put(R.id.editingTopSpace, 28)
      sViewsWithIds.put(R.id.editingBottomSpace, 29)
      sViewsWithIds.put(R.id.editingSectionTitle, 30)
      sViewsWithIds.put(R.id.editingFlow, 31)
      sViewsWithIds.put(R.id.maxZoomSection, 32)
      sViewsWithIds.put(R.id.maxZoomTopSection, 33)
      sViewsWithIds.put(R.id.maxZoomTitle, 34)
      sViewsWithIds.put(R.id.maxZoomBottomSection, 35)
      sViewsWithIds.put(R.id.defaultTapZoomSection, 36)
      sViewsWithIds.put(R.id.defaultTapZoomTopSection, 37)
      sViewsWithIds.put(R.id.defaultTapZoomTitle, 38)
      sViewsWithIds.put(R.id.defaultTapZoomBottomSection, 39)
      sViewsWithIds.put(R.id.actionMenuSectionTitle, 40)
      sViewsWithIds.put(R.id.actionMenuFlow, 41)
      sViewsWithIds.put(R.id.tapAndHoldDelaySection, 42)
      sViewsWithIds.put(R.id.tapAndHoldDelayTopSection, 43)
      sViewsWithIds.put(R.id.tapAndHoldDelayTitle, 44)
      sViewsWithIds.put(R.id.tapAndHoldDelayBottomSection, 45)
      sViewsWithIds.put(R.id.slowTransitionSection, 46)
      sViewsWithIds.put(R.id.slowTransitionTopSection, 47)
      sViewsWithIds.put(R.id.slowTransitionTitle, 48)
      sViewsWithIds.put(R.id.slowTransitionBottomSection, 49)
      sViewsWithIds.put(R.id.fastTransitionSection, 50)
      sViewsWithIds.put(R.id.fastTransitionTopSection, 51)
      sViewsWithIds.put(R.id.fastTransitionTitle, 52)
      sViewsWithIds.put(R.id.fastTransitionBottomSection, 53)
    }
  }
}
