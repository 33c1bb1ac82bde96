/*
 * Fills the firmware changelog dialog from its view model. Any of setViewModel, a change of the
 * observed viewState LiveData, or invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then clears the bits and writes the current version, the latest version and the
 * changelog text. Both button listeners are attached only on a full rebind. Their clicks go
 * through _internalCallbackOnClick, which turns each click into a ConnectionRequest posted to the
 * view model's events.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralvalix.ce.common_ui.presentation.update_fw.FirmwareChangelogViewModel;
import com.ralvalix.multicam.R;

public class DialogFirmwareChangelogBindingImpl extends DialogFirmwareChangelogBinding {

  /**
   * Maps the not-now button's id to slot 4 of the bindings array, so mapBindings puts it there
   * although no expression uses it.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notNowButton, 4);
  }

  private final TextView mboundView1;

  private final TextView mboundView2;

  private final TextView mboundView3;

  private final Button mboundView5;

  // The buttons' click expressions: not now (4) and update (5).
  private final View.OnClickListener mCallback1 = v -> _internalCallbackOnClick(1, v);

  private final View.OnClickListener mCallback2 = v -> _internalCallbackOnClick(2, v);

  // 0x1: viewModel.viewState changed, 0x2: viewModel set, 0x4: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogFirmwareChangelogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // 6 is the size of the bindings array: the root at 0, the three texts at 1 to 3, not now at 4
    // and update at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogFirmwareChangelogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed, the viewState LiveData, which executeBindings registers as
    // field 0.
    super(bindingComponent, root, 1, (Button) bindings[4]);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (Button) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than adding to them. 0x4 alone already makes executeBindings
      // redo the texts (mask 0x7) and the listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other variable id is rejected by returning false.
    if (20 == variableId) {
      setViewModel((FirmwareChangelogViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable FirmwareChangelogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    // The rebind runs later, so several sets and changes made before it merge into one
    // executeBindings pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the view model's viewState LiveData, is observed.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change arriving during this pass sets
      // new bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FirmwareChangelogViewModel viewModel = mViewModel;
    String currentFwVersion = null;
    String latestFwVersion = null;
    String changelogText = null;
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<FirmwareChangelogViewState> viewState = viewModel != null ? viewModel.getViewState() : null;
      // Re-registers the observer on the current view model's LiveData, so after a view model swap
      // the old LiveData stops triggering rebinds.
      updateLiveDataRegistration(0, viewState);
      FirmwareChangelogViewState state = viewState != null ? viewState.getValue() : null;
      // With no view model or no value yet, the three texts are set to null and so appear empty.
      if (state != null) {
        currentFwVersion = state.getCurrentFwVersion();
        latestFwVersion = state.getLatestFwVersion();
        changelogText = state.getChangelogText();
      }
      TextViewBindingAdapter.setText(this.mboundView1, currentFwVersion);
      TextViewBindingAdapter.setText(this.mboundView2, latestFwVersion);
      TextViewBindingAdapter.setText(this.mboundView3, changelogText);
    }
    // Only the full rebind attaches the listeners. They read mViewModel at click time, so a later
    // view model swap needs no re-attach.
    if ((dirtyFlags & 0x4L) != 0) {
      this.notNowButton.setOnClickListener(mCallback1);
      this.mboundView5.setOnClickListener(mCallback2);
    }
  }

  // Not now connects without updating (Cancel of a forced update does nothing); update asks for
  // the update of this camera.
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    FirmwareChangelogViewModel viewModel = mViewModel;
    // A click before any view model is set does nothing.
    if (viewModel == null) {
      return;
    }
    ConnectionRequest request;
    if (sourceId == 1) {
      request = viewModel.isForce() ? ConnectionRequest.NoOpRequest.INSTANCE
          : new ConnectionRequest.Connect(viewModel.getSerialNumber());
    } else {
      request = new ConnectionRequest.Update(viewModel.getSerialNumber());
    }
    LiveDataExtensionsKt.castAndSet(viewModel.getEvents(), request);
  }
}
