/*
 * Abstract binding for the requirements screen: subclasses receive the RecyclerView through the
 * constructor and must implement setViewModel, while getViewModel returns whatever mViewModel
 * holds.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.mevo_list.presentation.environment.RequirementsViewModel;

/**
 * Binding of fragment_requirements, the list of permissions and settings the app needs.
 */
public abstract class RequirementsFragmentBinding extends ViewDataBinding {

  /**
   * The list view from the inflated layout, assigned once in the constructor.
   */
  public final RecyclerView recyclerView;

  @Bindable
  protected RequirementsViewModel mViewModel;

  protected RequirementsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    // localFieldCount tells the base class how many observable fields to track.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable RequirementsViewModel viewModel);

  @Nullable
  public RequirementsViewModel getViewModel() {
    return mViewModel;
  }
}
