/*
 * Holds the add-asset layout's asset list and its bound AddAssetViewModel, built on
 * RootOnlyBinding. Subclasses supply setViewModel, and the static inflate creates the binding from
 * the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvalix.ce.ui.asset.AddAssetViewModel;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_add_asset: the add-asset screen (AddAssetFragment).
 */
public abstract class FragmentAddAssetBinding extends RootOnlyBinding {

  public final RecyclerView assetListView;

  /**
   * getViewModel reads this field, so it returns null until a view model has been assigned.
   */
  @Bindable
  protected AddAssetViewModel mViewModel;

  public abstract void setViewModel(@Nullable AddAssetViewModel viewModel);

  @Nullable
  public AddAssetViewModel getViewModel() {
    return mViewModel;
  }

  protected FragmentAddAssetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings, RecyclerView assetListView) {
    super(bindingComponent, root, bindings);
    this.assetListView = assetListView;
  }

  /**
   * Inflates fragment_add_asset through DataBindingUtil; root may be null, and attachToRoot
   * decides whether the new view is added to it.
   */
  public static FragmentAddAssetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_add_asset, root, attachToRoot);
  }
}
