/*
 * Fills the camera's about screen from the view model's settings LiveData. The constructor takes
 * twelve slots from mapBindings, keeps slots 1 to 11, clears their tags and invalidates. Setting
 * the view model, a change in the observed settings and invalidation each set a dirty bit that
 * leads to a rebind. executeBindings then copies the current state into the text views and sets
 * the visibility of the two optional rows.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.ralvalix.ce.presentation.mevo_about.MevoAboutViewModel;
import com.ralvalix.multicam.R;

public class FragmentMevoAboutBindingImpl extends FragmentMevoAboutBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    // The map stays empty, so every slot mapBindings fills comes from the layout's binding tags
    // rather than from view ids.
    sViewsWithIds = new SparseIntArray();
  }

  // The values (name, model, serial, firmware, boost serial/firmware, Wi-Fi/Bluetooth/Ethernet MAC) and the boost and Ethernet rows.
  private final TextView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private final LinearLayout mboundView5;
  private final TextView mboundView6;
  private final TextView mboundView7;
  private final TextView mboundView8;
  private final TextView mboundView9;
  private final LinearLayout mboundView10;
  private final TextView mboundView11;

  // 0x1: viewModel.settings changed, 0x2: viewModel set, 0x4: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMevoAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private FragmentMevoAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, index 0, is reserved for observing the settings LiveData.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView10 = (LinearLayout) bindings[10];
    this.mboundView11 = (TextView) bindings[11];
    // Clears the binding tags on slots 1 to 11 once they are mapped; the root's tag was cleared
    // just above.
    for (int i = 1; i < bindings.length; i++) {
      ((View) bindings[i]).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    if (20 == variableId) {
      setViewModel((MevoAboutViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MevoAboutViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the registered settings LiveData, and field id 0 signals a change to the
    // value as a whole. Only bit 0x1 is set, and returning true makes the base class request the
    // rebind.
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
      // The flags are read and cleared under the lock, so a change that arrives during binding
      // sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MevoAboutViewModel viewModel = mViewModel;
    // Any of the three bits causes a full pass. For example, setViewModel leaves 0x2, and 0x2 &
    // 0x7 is nonzero, so every view is rebound.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<MevoAboutViewState> settings = viewModel != null ? viewModel.getSettings() : null;
      // Registering again on each pass moves the observer to the current view model's LiveData, or
      // drops it when there is no view model.
      updateLiveDataRegistration(0, settings);
      MevoAboutViewState state = settings != null ? settings.getValue() : null;
      if (state == null) {
        // With no view model or no value yet, a freshly built state is shown instead, so the
        // getters below never run on null.
        state = new MevoAboutViewState();
      }
      TextViewBindingAdapter.setText(mboundView1, state.getMevoName());
      TextViewBindingAdapter.setText(mboundView2, state.getMevoModel());
      TextViewBindingAdapter.setText(mboundView3, state.getMevoSerial());
      TextViewBindingAdapter.setText(mboundView4, state.getMevoFwVersion());
      // GONE rather than INVISIBLE, so a hidden row takes up no space.
      mboundView5.setVisibility(state.getShowBoostData() ? View.VISIBLE : View.GONE);
      TextViewBindingAdapter.setText(mboundView6, state.getBoostSerial());
      TextViewBindingAdapter.setText(mboundView7, state.getBoostFwVersion());
      TextViewBindingAdapter.setText(mboundView8, state.getWifiMacAddress());
      TextViewBindingAdapter.setText(mboundView9, state.getBleMacAddress());
      mboundView10.setVisibility(state.getShowEthernetData() ? View.VISIBLE : View.GONE);
      TextViewBindingAdapter.setText(mboundView11, state.getEthernetMacAddress());
    }
  }
}
