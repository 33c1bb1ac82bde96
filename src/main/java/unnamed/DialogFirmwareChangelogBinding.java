/*
 * Abstract data binding of the firmware changelog dialog. It holds the not-now button and the view
 * model. The concrete subclass fills the version texts and wires the clicks after setViewModel is
 * called.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalix.ce.common_ui.presentation.update_fw.FirmwareChangelogViewModel;

/**
 * Binding of dialog_firmware_changelog, the changelog of a newer firmware with both versions.
 */
public abstract class DialogFirmwareChangelogBinding extends ViewDataBinding {

  public final Button notNowButton;

  /**
   * Read back by getViewModel. Subclasses assign it in setViewModel and read it on each rebind.
   */
  @Bindable
  protected FirmwareChangelogViewModel mViewModel;

  protected DialogFirmwareChangelogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Button notNowButton) {
    super(bindingComponent, root, localFieldCount);
    this.notNowButton = notNowButton;
  }

  public abstract void setViewModel(@Nullable FirmwareChangelogViewModel viewModel);

  @Nullable
  public FirmwareChangelogViewModel getViewModel() {
    return mViewModel;
  }
}
