/*
 * Concrete colour picker binding that wires in an included toolbar layout and keeps it in step
 * with itself. mapBindings fills three slots from sIncludes and sViewsWithIds, and the constructor
 * registers the toolbar binding as a contained binding. Invalidation, the pending check, the
 * lifecycle owner and execution are each passed on to the toolbar after this binding's own flags
 * are handled. Setting the view model only marks a flag and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.ce.common_ui.colorpicker.ColorPickerViewModel;
import com.ralvalix.multicam.R;

public class FragmentColorPickerBindingImpl extends FragmentColorPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the toolbar include, 2 the colour grid.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.assetListView, 2);
  }

  /**
   * Named after the root slot that owns the include, it holds the toolbar's binding from slot 1,
   * not a view.
   */
  private final LayoutToolbarBinding mboundView0;

  // 0x1: viewModel set, 0x2: full rebind.
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentColorPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    this.mboundView0 = (LayoutToolbarBinding) bindings[1];
    // Registering the include as contained routes the toolbar's rebind requests through this
    // binding.
    setContainedBinding(this.mboundView0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // Invalidating the include as well makes a full rebind here also refresh the toolbar.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flags are
    // clear.
    return mboundView0.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (20 == variableId) {
      setViewModel((ColorPickerViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ColorPickerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included toolbar runs under the same lifecycle owner as this binding.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The layout reads nothing of the view model; only the toolbar include binds.
    executeBindingsOn(mboundView0);
  }
}
