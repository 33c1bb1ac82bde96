/*
 * Holds the typed handle for the scene list layout: the RecyclerView in it and the bindable view
 * model field. setViewModel is abstract, so the concrete class decides how a new view model marks
 * the binding dirty; getViewModel only returns the field, null until one is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvalix.ce.ui.production.scenes.ScenesListViewModel;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_scenes_list: the production's scene list (ScenesListFragment).
 */
public abstract class ScenesListFragmentBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  @Bindable
  protected ScenesListViewModel mViewModel;

  public abstract void setViewModel(@Nullable ScenesListViewModel viewModel);

  @Nullable
  public ScenesListViewModel getViewModel() {
    return mViewModel;
  }

  protected ScenesListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static ScenesListFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class for this layout id; with attachToRoot false the root
    // only supplies layout parameters and the view is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_scenes_list, root, attachToRoot);
  }
}
