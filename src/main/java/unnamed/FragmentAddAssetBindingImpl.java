/*
 * Concrete binding for the add-asset list layout. The public constructor has mapBindings fill two
 * slots: the root and the view with id R.id.assetListView. The private constructor then hands slot
 * 1 to the parent as its RecyclerView. The view model arrives either directly or through
 * setVariable with id 20.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvalix.ce.ui.asset.AddAssetViewModel;
import com.ralvalix.multicam.R;

public class FragmentAddAssetBindingImpl extends FragmentAddAssetBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.assetListView, 1);
  }

  public FragmentAddAssetBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentAddAssetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, bindings, (RecyclerView) bindings[1]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (20 == variableId) {
      setViewModel((AddAssetViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AddAssetViewModel viewModel) {
    // No dirty flag is set and no rebind is requested, so storing the view model refreshes no
    // view; only listeners of property 20 are told.
    this.mViewModel = viewModel;
    notifyPropertyChanged(20);
  }
}
