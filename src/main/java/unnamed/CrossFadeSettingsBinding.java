/*
 * Abstract base holding the screen's single seek bar and a protected bindable view model;
 * CrossFadeSettingsFragmentBinding implements setViewModel, storing the model in mViewModel and
 * requesting a rebind.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeViewModel;

/**
 * Binding of fragment_cross_fade_settings, the cross-fade transition's duration setting.
 */
public abstract class CrossFadeSettingsBinding extends ViewDataBinding {

  public final AppCompatSeekBar seekBar;

  /**
   * Stays null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected CrossFadeViewModel mViewModel;

  protected CrossFadeSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppCompatSeekBar seekBar) {
    super(bindingComponent, root, localFieldCount);
    this.seekBar = seekBar;
  }

  public abstract void setViewModel(@Nullable CrossFadeViewModel viewModel);

  @Nullable
  public CrossFadeViewModel getViewModel() {
    return mViewModel;
  }
}
