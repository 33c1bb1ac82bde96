/*
 * Abstract data binding of the dip-to-colour settings screen. It holds the colour preview, the
 * duration bar and the view model. The concrete subclass sets the duration value and the bar from
 * the view model's state on each rebind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel;

/**
 * Binding of fragment_diptocolor_settings, the dip-to-colour transition's duration and colour.
 */
public abstract class DipToColorSettingsBinding extends ViewDataBinding {

  public final ImageView colorPreview;

  public final AppCompatSeekBar seekBar;

  /**
   * Returned by getViewModel. The subclass assigns it in setViewModel.
   */
  @Bindable
  protected DipToColorViewModel mViewModel;

  protected DipToColorSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView colorPreview,
      AppCompatSeekBar seekBar) {
    super(bindingComponent, root, localFieldCount);
    this.colorPreview = colorPreview;
    this.seekBar = seekBar;
  }

  public abstract void setViewModel(@Nullable DipToColorViewModel viewModel);

  @Nullable
  public DipToColorViewModel getViewModel() {
    return mViewModel;
  }
}
