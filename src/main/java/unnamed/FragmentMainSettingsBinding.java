/*
 * Abstract base for the settings menu binding, holding no view fields and only a bindable view
 * model. Subclasses implement setViewModel and pass localFieldCount through to ViewDataBinding,
 * and getViewModel returns the stored model or null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.settings.presentation.main.MainSettingsViewModel;

/**
 * Binding of fragment_main_settings, the settings menu.
 */
public abstract class FragmentMainSettingsBinding extends ViewDataBinding {

  @Bindable
  protected MainSettingsViewModel mViewModel;

  protected FragmentMainSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable MainSettingsViewModel viewModel);

  @Nullable
  public MainSettingsViewModel getViewModel() {
    return mViewModel;
  }
}
