/*
 * Holds the about screen layout's version row and its bound AboutViewModel. Subclasses supply
 * setViewModel; getViewModel just returns mViewModel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView;
import com.ralvalix.multicam.settings.presentation.about.AboutViewModel;

/**
 * Binding of fragment_about, the about screen with the app's version.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {

  public final TwoLineItemView versionItem;

  /**
   * getViewModel reads this field, so it returns null until a view model has been assigned to it.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  protected FragmentAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TwoLineItemView versionItem) {
    super(bindingComponent, root, localFieldCount);
    this.versionItem = versionItem;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }
}
