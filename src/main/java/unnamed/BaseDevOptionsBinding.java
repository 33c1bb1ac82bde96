/*
 * Abstract base binding for the developer options screen. Its constructor stores each view of the
 * layout in a final public field, once. The concrete subclass binds the @Bindable view model that
 * is set through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView;
import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel;

/**
 * Binding of fragment_dev_options, the developer settings screen.
 */
public abstract class BaseDevOptionsBinding extends ViewDataBinding {

  /**
   * The fields are final and public, so other code reads the views directly and cannot replace
   * them after construction.
   */
  public final SwitchMaterial showDebugStatisticsSwitch;

  public final SwitchMaterial hevcSwitch;

  public final SwitchMaterial fontsDebugSwitch;

  public final SwitchMaterial fmpDebugLayerSwitch;

  public final TextView bitrateMbpsText;

  public final AppCompatSeekBar bitrateSeekbar;

  public final TwoLineItemView inputQuality;

  public final AppCompatEditText latestFwCdnUrlEditText;

  public final TwoLineItemView cropPreviewItem;

  public final TwoLineItemView captureVideoConfig;

  public final TextView mvtpSettingsTextView;

  public final TextView resetLatestFwCdnUrlText;

  public final SwitchMaterial showMevoFwVersionSwitch;

  public final TwoLineItemView captureQuality;

  public final SwitchMaterial showDebug3DCropSwitch;

  @Bindable
  protected DevOptionsViewModel viewModel;

  /**
   * localFieldCount is handed to ViewDataBinding, which sizes its table of observed local fields
   * from it; each view argument is stored in the field of the same name.
   */
  protected BaseDevOptionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      SwitchMaterial showDebugStatisticsSwitch, SwitchMaterial hevcSwitch, SwitchMaterial fontsDebugSwitch,
      SwitchMaterial fmpDebugLayerSwitch, TextView bitrateMbpsText, AppCompatSeekBar bitrateSeekbar,
      TwoLineItemView inputQuality, AppCompatEditText latestFwCdnUrlEditText, TwoLineItemView cropPreviewItem,
      TwoLineItemView captureVideoConfig, TextView mvtpSettingsTextView, TextView resetLatestFwCdnUrlText,
      SwitchMaterial showMevoFwVersionSwitch, TwoLineItemView captureQuality, SwitchMaterial showDebug3DCropSwitch) {
    super(bindingComponent, root, localFieldCount);
    this.showDebugStatisticsSwitch = showDebugStatisticsSwitch;
    this.hevcSwitch = hevcSwitch;
    this.fontsDebugSwitch = fontsDebugSwitch;
    this.fmpDebugLayerSwitch = fmpDebugLayerSwitch;
    this.bitrateMbpsText = bitrateMbpsText;
    this.bitrateSeekbar = bitrateSeekbar;
    this.inputQuality = inputQuality;
    this.latestFwCdnUrlEditText = latestFwCdnUrlEditText;
    this.cropPreviewItem = cropPreviewItem;
    this.captureVideoConfig = captureVideoConfig;
    this.mvtpSettingsTextView = mvtpSettingsTextView;
    this.resetLatestFwCdnUrlText = resetLatestFwCdnUrlText;
    this.showMevoFwVersionSwitch = showMevoFwVersionSwitch;
    this.captureQuality = captureQuality;
    this.showDebug3DCropSwitch = showDebug3DCropSwitch;
  }

  public abstract void setViewModel(@Nullable DevOptionsViewModel viewModel);
}
