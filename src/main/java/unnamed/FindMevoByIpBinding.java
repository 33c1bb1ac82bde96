/*
 * Holds the dialog layout's progress image view and its bound FindMevoByIpViewModel. Subclasses
 * supply setViewModel; getViewModel just returns mViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpViewModel;

/**
 * Binding of dialog_fragment_find_mevo_by_ip, the progress shown while a camera is looked up by its IP address.
 */
public abstract class FindMevoByIpBinding extends ViewDataBinding {

  public final ImageView progressBar;

  /**
   * getViewModel reads this field, so it returns null until a view model has been assigned to it.
   */
  @Bindable
  protected FindMevoByIpViewModel mViewModel;

  protected FindMevoByIpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable FindMevoByIpViewModel viewModel);

  @Nullable
  public FindMevoByIpViewModel getViewModel() {
    return mViewModel;
  }
}
