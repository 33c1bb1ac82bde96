/*
 * Binds a camera-list view model to the camera list screen. The constructor maps the layout into a
 * 12-slot view array and clears the bound views' tags. It then registers itself on the root,
 * creates two click listeners and schedules a first pass. Setting the view model or a change in
 * either observed LiveData ORs a bit into dirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits under the lock and updates only the views tied to them. Clicks come back
 * through onClick, which posts events to the view model's errorEvents.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.ralvalix.mevo_list.list.CameraListViewModel
import com.ralvalix.multicam.R

open class CameraListFragmentBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : CameraListBinding(
  bindingComponent,
  root,
  2,
  bindings[1] as TextView?,
  bindings[2] as SwipeRefreshLayout?,
  bindings[3] as RecyclerView?,
  bindings[4] as Group?,
  bindings[8] as ImageView?,
  bindings[5] as TextView?,
  bindings[11] as ImageView?,
  bindings[6] as FrameLayout?,
  bindings[10] as LinearLayout?,
  bindings[9] as TextView?,
  bindings[7] as MaterialToolbar?
), OnClickListener.OnClickCallback {
  // Bits: 1 = uiState, 2 = mevoList, 4 = viewModel, 8 = click listeners
  var dirtyFlags = -1L

  /**
   * Assigned in init from slot 0 of the mapped bindings, the layout's root view.
   */
  val rootLayout: ConstraintLayout

  /**
   * Built with source id 1, so a click arrives as onClick(1, view).
   */
  val emptyListClickListener: View.OnClickListener

  /**
   * Built with source id 2, so a click arrives as onClick(2, view).
   */
  val noMevoLinkClickListener: View.OnClickListener

  /**
   * mapBindings fills the array; viewsWithIds places views that are only referenced by id into
   * slots 7 to 11, matching the casts passed to the superclass.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, bindings(bindingComponent, root))

  init {
    this.emptyList.setTag(null)
    this.swipeRefreshLayout.setTag(null)
    this.fragmentCameraList.setTag(null)
    this.emptyStateGroup.setTag(null)
    this.rootLayout = bindings[0] as ConstraintLayout
    this.rootLayout.setTag(null)
    this.noMevoLinkText.setTag(null)
    this.searchingBackground.setTag(null)
    // Tagging the root with R.id.dataBinding lets this binding be found again from its root view.
    root.setTag(R.id.dataBinding, this)
    this.emptyListClickListener = OnClickListener(this, 1)
    this.noMevoLinkClickListener = OnClickListener(this, 2)
    // invalidateAll replaces the initial -1 with just bit 8. Bits 1, 2 and 4 get set later by
    // setViewModel and by LiveData changes.
    invalidateAll()
  }

  /**
   * Id 1 posts ConnectUiState.Connecting, and id 2 posts CantFindMevo with the remote config
   * string under "NO_MEVO_LINK". With no view model, or with any other id, nothing is posted.
   */
  final override fun onClick(sourceId: Int, callbackArg: View?) {
    if (sourceId != 1) {
      if (sourceId == 2) {
        val model = this.viewModel
        if (model != null) {
          model.errorEvents.castAndSetEvent(ConnectUiState.CantFindMevo(model.remoteConfig.getString("NO_MEVO_LINK")))
        }
      }
    } else {
      val model = this.viewModel
      if (model != null) {
        model.errorEvents.castAndSetEvent(ConnectUiState.Connecting)
      }
    }
  }

  public override fun executeBindings() {
    // Snapshotting and clearing under the lock means changes that arrive during this pass set
    // fresh bits for the next pass.
    val dirty = synchronized(this) {
      val flags = dirtyFlags
      dirtyFlags = 0L
      flags
    }
    val model = this.viewModel
    var refreshing = false
    var searching = false
    var hasCameras = false
    var noCameras = false
    if ((dirty and 0xfL) != 0L) {
      // 0xd covers bits 1, 4 and 8. For example, after setViewModel alone dirty is 4, so both this
      // block and the 0xe block run; after only a uiState change dirty is 1, so only this one
      // runs.
      if ((dirty and 0xdL) != 0L) {
        val uiState: LiveData<CameraListState>? = model?.uiState
        // This keeps local field id 0 pointed at the current uiState, so its changes come back
        // through onFieldChange case 0.
        updateLiveDataRegistration(0, uiState)
        val state = uiState?.value
        // A null state leaves refreshing and searching false.
        if (state != null) {
          refreshing = state.refreshing
          searching = state.autoconfigure
        }
      }
      if ((dirty and 0xeL) != 0L) {
        val mevoList: LiveData<List<MevoCameraWithState>>? = model?.mevoList
        updateLiveDataRegistration(1, mevoList)
        val list = mevoList?.value
        // A null list counts as not empty, which gives hasCameras true and noCameras false.
        var isEmpty = false
        if (list != null) {
          isEmpty = list.isEmpty()
        }
        hasCameras = !isEmpty
        noCameras = isEmpty
      }
    }
    // Listeners are attached only on passes carrying bit 8, which invalidateAll sets.
    if ((dirty and 8L) != 0L) {
      this.emptyList.setOnClickListener(this.emptyListClickListener)
      this.noMevoLinkText.setOnClickListener(this.noMevoLinkClickListener)
    }
    // These writes use the same masks as the reads, so the default false values are written only
    // when the data was re-read.
    if ((dirty and 0xdL) != 0L) {
      this.swipeRefreshLayout.isRefreshing = refreshing
      this.searchingBackground.bindVisibleOrGone(searching)
    }
    if ((dirty and 0xeL) != 0L) {
      this.fragmentCameraList.bindVisibleOrGone(hasCameras)
      this.emptyStateGroup.bindVisibleOrGone(noCameras)
    }
  }

  /**
   * Returns true while any bit is still waiting for executeBindings.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8L
    }
    requestRebind()
  }

  /**
   * Only fieldId 0, a change of the LiveData value, marks a bit and returns true. Other ids, or
   * unknown local ids, return false.
   */
  public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    return when (localFieldId) {
      0 -> {
        observable as LiveData<*>?
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
          }
          true
        } else {
          false
        }
      }
      1 -> {
        observable as LiveData<*>?
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
          }
          true
        } else {
          false
        }
      }
      else -> false
    }
  }

  /**
   * Only variable id 20, the same id setViewModel notifies, is accepted; any other id returns
   * false.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var retval = true
    if (20 == variableId) {
      setViewModel(variable as CameraListViewModel?)
    } else {
      retval = false
    }
    return retval
  }

  /**
   * Sets bit 4 so the next pass re-reads both LiveData fields.
   */
  public override fun setViewModel(viewModel: CameraListViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 4L
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  companion object {
    @JvmField
    val viewsWithIds = SparseIntArray()

    init {
      viewsWithIds.put(R.id.toolbar, 7)
      viewsWithIds.put(R.id.mevo_image_view, 8)
      viewsWithIds.put(R.id.switch_on, 9)
      viewsWithIds.put(R.id.searching_bar, 10)
      viewsWithIds.put(R.id.progressImageView, 11)
    }

    private fun bindings(bindingComponent: DataBindingComponent?, view: View): Array<Any?> {
      return ViewDataBinding.mapBindings(bindingComponent, view, 12, null, viewsWithIds)
    }
  }
}
