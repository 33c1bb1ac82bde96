/*
 * Abstract base for the input quality binding. Subclasses pass the list's RecyclerView, kept in a
 * final field, and implement setViewModel. getViewModel returns the bindable field, which is null
 * until a view model is stored.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.multicam.settings.presentation.input.InputQualityViewModel;

/**
 * Binding of fragment_input_quality, the camera input quality choice list.
 */
public abstract class FragmentInputQualityBinding extends ViewDataBinding {

  public final RecyclerView listView;

  @Bindable
  protected InputQualityViewModel mViewModel;

  /**
   * localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentInputQualityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView listView) {
    super(bindingComponent, root, localFieldCount);
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable InputQualityViewModel viewModel);

  @Nullable
  public InputQualityViewModel getViewModel() {
    return mViewModel;
  }
}
