/*
 * Concrete graphics list binding. mapBindings fills three slots: the root, then the list and the
 * add button by id. The view model is stored and announced under variable id 20, with no dirty
 * flag and no rebind request.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvalix.ce.ui.production.gfx.GfxListViewModel;
import com.ralvalix.multicam.R;

public class FragmentGfxListBindingImpl extends FragmentGfxListBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gfxListView, 1);
    sViewsWithIds.put(R.id.addButton, 2);
  }

  public FragmentGfxListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentGfxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The list is in slot 1 and the button in slot 2, but the parent takes the button first, so
    // index 2 comes before index 1 here.
    super(bindingComponent, root, bindings, (Button) bindings[2], (RecyclerView) bindings[1]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (20 == variableId) {
      setViewModel((GfxListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable GfxListViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(20);
  }
}
