/*
 * Binds one transition list row: a TransitionTypeItem shown in a TwoLineRadioButton and an
 * indicator icon. setVariable stores the item and sets a dirty bit, and requestRebind schedules
 * executeBindings. executeBindings takes and clears the flags under the object's lock, then
 * updates the views. invalidateAll sets a separate bit, so a first pass runs even before any item
 * is set.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineRadioButton
import com.ralvalix.multicam.R

open class TransitionItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View,
      bindings: Array<Any?>
) : ListItemTransitionTypeBinding(bindingComponent, root, 0,
        bindings[2] as ImageView,
        bindings[1] as TwoLineRadioButton
        ) {
  /**
   * Bit 0x1 means listItem changed and bit 0x2 means everything is invalid. executeBindings runs
   * when either bit is set. The value starts with all bits set until init calls invalidateAll.
   */
  private var mDirtyFlags: Long = -1
  private val mboundView0: FrameLayout

  /**
   * mapBindings gathers three views: slot 0 is the root FrameLayout, slot 1 the radio button, slot
   * 2 the icon.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
          ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

  init {
    this.mboundView0 = bindings[0] as FrameLayout
    this.mboundView0.tag = null
    this.icon.tag = null
    this.radioButton.tag = null
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs. A pending 0x1 is dropped, but 0x2 still falls under the 0x3
      // mask, so a full rebind still happens.
      mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  /**
   * Reports pending work while any dirty bit remains set.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    // 18 is the id of the listItem variable
    if (18 == variableId) {
      mListItem = variable as TransitionTypeItem?
      synchronized(this) {
        // ORs bit 0x1 in, so a pending invalidate bit is kept.
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      notifyPropertyChanged(18)
      requestRebind()
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  override fun onFieldChange(localFieldId: Int, 
       obj: Any?, fieldId: Int): Boolean {
    // No observable fields are tracked, so field changes never trigger a rebind.
    when (localFieldId) {
      else -> return false
    }
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Copies and clears the flags under the lock. A change that arrives during binding sets new
    // bits for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val listItem = mListItem
    var showIcon: Boolean = false
    if ((dirtyFlags and 0x3L) != 0L) {

      showIcon = if (listItem != null) listItem.showIndicator else false
    }
    // batch finished
    if ((dirtyFlags and 0x3L) != 0L) {
      // Runs before the null check, so the icon is hidden while there is no item.
      this@TransitionItemBinding.icon.bindVisibleOrGone(showIcon)
      // Nothing more is bound while listItem is still null, including the first pass from
      // invalidateAll.
      if (listItem == null) return
      val transition = listItem.transition
      val radioButtonContext = radioButton.context
      val radioButtonTitle = when (transition.type) {
        VideoTransition.TransitionType.CUT -> radioButtonContext.getString(R.string.cut)
        VideoTransition.TransitionType.CROSS_FADE -> radioButtonContext.getString(R.string.cross_fade)
        VideoTransition.TransitionType.SLIDE -> radioButtonContext.getString(R.string.slide)
        VideoTransition.TransitionType.EDGE_WIPE -> radioButtonContext.getString(R.string.edge_wipe)
        VideoTransition.TransitionType.DIP_TO_COLOR -> radioButtonContext.getString(R.string.diptocolor)
      }
      radioButton.setTitle(radioButtonTitle)
      val radioButtonPrimarySubtitle = when (transition.type) {
        VideoTransition.TransitionType.CUT -> {
          ""
        }
        VideoTransition.TransitionType.CROSS_FADE -> {
          // Converts milliseconds to seconds as a Double, so 1500 becomes 1.5 for
          // format_duration_sec. CUT has an empty subtitle.
          radioButtonContext.getString(R.string.format_duration_sec, transition.durationMs / 1000.0)
        }
        VideoTransition.TransitionType.SLIDE -> {
          radioButtonContext.getString(R.string.format_duration_sec, transition.durationMs / 1000.0)
        }
        VideoTransition.TransitionType.EDGE_WIPE -> {
          radioButtonContext.getString(R.string.format_duration_sec, transition.durationMs / 1000.0)
        }
        VideoTransition.TransitionType.DIP_TO_COLOR -> {
          radioButtonContext.getString(R.string.format_duration_sec, transition.durationMs / 1000.0)
        }
      }
      radioButton.setPrimarySubtitle(radioButtonPrimarySubtitle)
      radioButton.setRadioSelected(listItem.isSelected)
    }
  }
}
