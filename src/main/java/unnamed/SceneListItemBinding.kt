/*
 * Binds a SceneListItem and a VuStatus to the views of one scene row. setVariable stores either
 * value and ORs in its dirty bit, 0x1 for vuStatus and 0x2 for the scene item, while invalidateAll
 * sets 0x4. executeBindings clears the bits under the lock, then rebinds the scene views under
 * mask 0x6 and the vu meter under mask 0x5. No LiveData is observed, so new values arrive only
 * through setVariable.
 */
package unnamed

import android.util.SparseIntArray
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.multicam.R

/**
 * Passes 0 as the third argument, in line with onFieldChange having no local fields to handle.
 * Slot 0 is not passed up and is kept here as mboundView0.
 */
open class SceneListItemBinding
private constructor(bindingComponent: DataBindingComponent?, view: android.view.View, bindings: Array<Any?>) :
        ListItemSceneBinding(bindingComponent, view, 0, bindings[8] as androidx.constraintlayout.helper.widget.Flow, bindings[1] as com.ralvalix.ce.ui.widget.scene.SceneTextureView, bindings[6] as android.widget.ProgressBar, bindings[9] as android.widget.ImageView, bindings[5] as android.widget.ImageView, bindings[3] as android.widget.TextView, bindings[7] as android.widget.TextView, bindings[4] as com.ralvalix.ce.common_ui.presentation.widget.VuMeterView, bindings[2] as android.widget.ProgressBar) {
    val mboundView0: androidx.constraintlayout.widget.ConstraintLayout

    // Guarded by synchronized(this); -1 marks every bit as pending until the first bind.
    var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, view: android.view.View) :
            this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds))


    init {
        // The root layout from slot 0 is held here because its selected state is bound.
        this.mboundView0 = bindings[0] as androidx.constraintlayout.widget.ConstraintLayout
        this.mboundView0.setTag(null)
        this.sceneTextureView.setTag(null)
        this.toolbarTextureProgress.setTag(null)
        this.toolbarTextureFilter.setTag(null)
        this.toolbarTextureStatusTitle.setTag(null)
        this.toolbarTitleView.setTag(null)
        this.vuMeterView.setTag(null)
        this.streamActiveProgressView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Both masks include 0x4, so a full bind refreshes both the scene views and the vu
            // meter.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 22 carries the VuStatus and id 13 carries the SceneListItem. Any other id
        // returns false and changes no state.
        if (22 == variableId) {
            this.mVuStatus = variable as VuStatus?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(22)
            super.requestRebind()
        } else {
            if (13 != variableId) {
                return false
            }
            this.mSceneItem = variable as SceneListItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(13)
            super.requestRebind()
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so there is never a field change to report.
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vuStatus = mVuStatus
        val sceneItem = mSceneItem

        // 0x5 means a new vuStatus or a full bind, and 0x6 means a new scene item or a full bind.
        // For example, setVariable(22, status) alone sets 0x1, so only the vu meter is touched.
        val dirtyFlagsVuStatus = dirtyFlags and 0x5L
        val dirtyFlagsSceneItem = dirtyFlags and 0x6L
        var connectionState: SceneListItem.SceneState? = null
        var title: String? = null
        var sceneId: Int = 0
        var isSelected: Boolean = false
        var showProgress: Boolean = false
        var enabled: Boolean = false
        var notReconnecting: Boolean = false
        var connectionLost: Boolean = false
        var reconnecting: Boolean = false
        if (dirtyFlagsSceneItem != 0L) {
            var isDisabled: Boolean = false

            if (sceneItem != null) {
                isDisabled = sceneItem.isSourceMuted
                showProgress = sceneItem.waitFirstVideoFrame
                connectionState = sceneItem.state
                isSelected = sceneItem.isPgmScene
                title = sceneItem.title
                sceneId = sceneItem.id
            }

            // When isSourceMuted is true, the vu meter is disabled.
            enabled = !isDisabled

            val reconnectingState = SceneListItem.SceneState.RECONNECTING
            // The three flags split the state. RECONNECTING turns on toolbarTextureProgress and
            // turns off the filter. CONNECTION_LOST turns on the status title together with the
            // filter. Any other state turns on only the filter.
            notReconnecting = connectionState != reconnectingState
            connectionLost = connectionState == SceneListItem.SceneState.CONNECTION_LOST
            reconnecting = connectionState == reconnectingState
        }

        // Uses the same 0x6 mask as the computation above, so these values are written only when
        // they were refreshed.
        if (dirtyFlagsSceneItem != 0L) {
            mboundView0.isSelected = isSelected
            // Points the row's texture view at the scene's id.
            sceneTextureView.sceneId = sceneId
            toolbarTextureProgress.bindVisibleOrGone(reconnecting)
            toolbarTextureFilter.bindVisibleOrGone(notReconnecting)
            toolbarTextureStatusTitle.bindSceneListItemStateToText(connectionState!!)
            toolbarTextureStatusTitle.bindVisibleOrGone(connectionLost)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(toolbarTitleView, title)
            vuMeterView.isEnabled = enabled
            streamActiveProgressView.bindVisibleOrGone(showProgress)
        }

        // applied only on the initial full bind
        if ((dirtyFlags and 0x4L) != 0L) {
            // Runs only when the 0x4 bit is set, so the flag is applied on the first bind and
            // after invalidateAll.
            // LEFT OUT until setVuMeterFlag exists: no flag of VuMeterView is named or set anywhere else.
            // setVuMeterFlag(vuMeterView, true)
        }

        // A new scene item alone (0x2) does not reach this block, so the meter keeps its current
        // status.
        if (dirtyFlagsVuStatus != 0L) {
            // bindVuStatus (UiWidgetExtensions.kt, not in the build) inlined: a null status keeps the last value.
            if (vuStatus != null) vuMeterView.setVuStatus(vuStatus)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Only the controls background and the settings button are found by id. The other
            // slots come from tagged views that carry binding expressions.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.controlsBgView, 8)
            sViewsWithIds.put(R.id.settingsButton, 9)
        }
    }

}
