package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.multicam.R;
import com.ralvalix.multicam.settings.presentation.transition_type.TransitionTypeViewModel;

/**
 * Binding of fragment_transition_type, the list of transition types.
 */
public class TransitionTypeFragmentBinding extends ViewDataBinding {

  // Views with an id and no expression, with their slot in the bindings array.
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.listView, 1);
  }

  public final RecyclerView listView;

  @Bindable
  protected TransitionTypeViewModel mViewModel;

  // The view model is not read by any expression of the layout, so only the first pass is pending.
  private long mDirtyFlags;

  public TransitionTypeFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TransitionTypeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.listView = (RecyclerView) bindings[1];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // 20 is the view model's variable id, as in the other screens' bindings.
    if (20 == variableId) {
      setViewModel((TransitionTypeViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable TransitionTypeViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public TransitionTypeViewModel getViewModel() {
    return mViewModel;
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
  }
}
