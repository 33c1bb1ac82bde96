/*
 * Declares the shape of the settings screen's binding: one final field per view, plus the bindable
 * view model. A concrete subclass supplies the views through the protected constructor and
 * implements setViewModel, and getViewModel reads the stored model back. The static inflate asks
 * DataBindingUtil for the binding built for fragment_mevo_settings, typed as this class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView;
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel;
import com.ralvalix.multicam.R;

/**
 * Binding of fragment_mevo_settings: the camera settings screen (MevoSettingsFragment sets its view
 * model). Views in the order MevoSettingsFragmentBinding passes them.
 */
public abstract class FragmentMevoSettingsBinding extends ViewDataBinding {

  /**
   * Fields and constructor parameters share one order. It is roughly alphabetical but not
   * strictly: nameItemView sits between basicSettingsTopSpace and
   * basicSettingsBottomDividerLayout. So the order cannot be rebuilt by sorting, and both lists
   * must stay aligned.
   */
  public final TwoLineItemView aboutMevo;
  public final Flow aboutMevoFlow;
  public final Space aboutMevoTopSpace;
  public final TextView autoTurnOffHint;
  public final SwitchMaterial autoTurnOffToggle;
  /**
   * A Flow is a ConstraintLayout helper that positions the views it references and draws nothing
   * itself. Changing a row's content means changing those views, not this field.
   */
  public final Flow autoWideFlow;
  public final TextView autoWideHint;
  public final SwitchMaterial autoWideToggle;
  public final TwoLineItemView backLedBrightness;
  public final Flow backLedBrightnessControlsFlow;
  /**
   * Divider fields hold the binding of an included layout rather than a view, so their views are
   * reached through that binding, for example getRoot().
   */
  public final LayoutDividerWithOffsetBinding backLedBrightnessDivider;
  public final AppCompatSeekBar backLedBrightnessSeekBar;
  /**
   * Space views take up room without drawing, so resizing one only shifts the spacing around its
   * section.
   */
  public final Space basicSettingsBottomSpace;
  public final Flow basicSettingsFlow;
  public final TextView basicSettingsTitle;
  public final Space basicSettingsTopSpace;
  /**
   * One of ten TwoLineItemView fields. Calls on them differ only by which field is used, so
   * picking the wrong neighbour still compiles.
   */
  public final TwoLineItemView nameItemView;
  public final LayoutDividerWithOffsetBinding basicSettingsBottomDividerLayout;
  public final LayoutDividerWithOffsetBinding dividerBottom;
  public final LayoutDividerWithOffsetBinding dividerLightRing;
  public final LayoutDividerWithOffsetBinding dividerMiddle;
  public final LayoutDividerWithOffsetBinding dividerPowerSection;
  public final TwoLineItemView emptyCardItemView;
  public final ImageView iconBackBrightnessBig;
  public final ImageView iconBackBrightnessSmall;
  public final ImageView iconBrightnessBig;
  public final ImageView iconBrightnessSmall;
  public final Space lightRingBottomSpace;
  public final TwoLineItemView lightRingBrightnessLabelTextView;
  public final Flow lightRingBrightnessControlsFlow;
  public final AppCompatSeekBar lightRingBrightnessSeekBar;
  public final TwoLineItemView lightRingColor;
  public final LayoutDividerWithOffsetBinding lightRingColorDivider;
  public final Flow lightRingFlow;
  public final TwoLineItemView lightRingModeItemView;
  public final TextView lightRingTitle;
  public final Space lightRingTopSpace;
  public final Flow mainFlow;
  public final Space mevoButtonBottomSpace;
  public final TextView mevoButtonSectionTitle;
  /**
   * Exposes the list only; its rows depend on an adapter attached elsewhere.
   */
  public final RecyclerView mevoStatsListView;
  public final TextView passwordHint;
  public final SwitchMaterial passwordSwitch;
  public final Space powerBottomSpace;
  public final SwitchMaterial powerExternalUsbSwitch;
  public final Flow powerFlow;
  public final TextView powerModeHint;
  public final SwitchMaterial powerOnOffUsbSwitch;
  public final TextView powerSectionTitle;
  public final TwoLineItemView quickActionItemView;
  public final Flow quickActionFlow;
  public final TextView quickActionHint;
  public final Flow resetFlow;
  public final TwoLineItemView resetToFactoryDefault;
  public final TextView resetToFactoryDefaultHint;
  public final Space resetTopSpace;
  public final TwoLineItemView startupSound;
  public final Flow startupSoundFlow;
  /**
   * The startup-sound buttons are typed as plain Button, so MaterialButton methods need a cast
   * where they are called.
   */
  public final Button startupSoundHigh;
  public final TextView startupSoundHint;
  public final Button startupSoundLow;
  public final Button startupSoundMuted;
  public final SwitchMaterial startupSoundToggle;
  /**
   * MaterialButtonToggleGroup tracks which child button is checked, so the chosen option is read
   * from the group, for example getCheckedButtonId(), rather than from each button.
   */
  public final MaterialButtonToggleGroup startupSoundToggleGroup;
  public final Space turnMevoOffButtonTopSpace;
  /**
   * Typed as a TextView, so only TextView and View methods such as setOnClickListener are
   * available without a cast.
   */
  public final TextView turnOffMevoButton;

  /**
   * Written by the subclass in setViewModel. It is null until that runs, and getViewModel passes
   * the null through.
   */
  @Bindable
  protected MevoSettingsViewModel viewModel;

  /**
   * localFieldCount goes to ViewDataBinding to size its table of observed fields. The sixty-six
   * view arguments follow and are stored as given, without checks. Ten of them are TwoLineItemView
   * and seven are divider bindings, so a swapped pair of same-typed arguments compiles and quietly
   * wires the wrong view.
   */
  protected FragmentMevoSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TwoLineItemView aboutMevo,
      Flow aboutMevoFlow,
      Space aboutMevoTopSpace,
      TextView autoTurnOffHint,
      SwitchMaterial autoTurnOffToggle,
      Flow autoWideFlow,
      TextView autoWideHint,
      SwitchMaterial autoWideToggle,
      TwoLineItemView backLedBrightness,
      Flow backLedBrightnessControlsFlow,
      LayoutDividerWithOffsetBinding backLedBrightnessDivider,
      AppCompatSeekBar backLedBrightnessSeekBar,
      Space basicSettingsBottomSpace,
      Flow basicSettingsFlow,
      TextView basicSettingsTitle,
      Space basicSettingsTopSpace,
      TwoLineItemView nameItemView,
      LayoutDividerWithOffsetBinding basicSettingsBottomDividerLayout,
      LayoutDividerWithOffsetBinding dividerBottom,
      LayoutDividerWithOffsetBinding dividerLightRing,
      LayoutDividerWithOffsetBinding dividerMiddle,
      LayoutDividerWithOffsetBinding dividerPowerSection,
      TwoLineItemView emptyCardItemView,
      ImageView iconBackBrightnessBig,
      ImageView iconBackBrightnessSmall,
      ImageView iconBrightnessBig,
      ImageView iconBrightnessSmall,
      Space lightRingBottomSpace,
      TwoLineItemView lightRingBrightnessLabelTextView,
      Flow lightRingBrightnessControlsFlow,
      AppCompatSeekBar lightRingBrightnessSeekBar,
      TwoLineItemView lightRingColor,
      LayoutDividerWithOffsetBinding lightRingColorDivider,
      Flow lightRingFlow,
      TwoLineItemView lightRingModeItemView,
      TextView lightRingTitle,
      Space lightRingTopSpace,
      Flow mainFlow,
      Space mevoButtonBottomSpace,
      TextView mevoButtonSectionTitle,
      RecyclerView mevoStatsListView,
      TextView passwordHint,
      SwitchMaterial passwordSwitch,
      Space powerBottomSpace,
      SwitchMaterial powerExternalUsbSwitch,
      Flow powerFlow,
      TextView powerModeHint,
      SwitchMaterial powerOnOffUsbSwitch,
      TextView powerSectionTitle,
      TwoLineItemView quickActionItemView,
      Flow quickActionFlow,
      TextView quickActionHint,
      Flow resetFlow,
      TwoLineItemView resetToFactoryDefault,
      TextView resetToFactoryDefaultHint,
      Space resetTopSpace,
      TwoLineItemView startupSound,
      Flow startupSoundFlow,
      Button startupSoundHigh,
      TextView startupSoundHint,
      Button startupSoundLow,
      Button startupSoundMuted,
      SwitchMaterial startupSoundToggle,
      MaterialButtonToggleGroup startupSoundToggleGroup,
      Space turnMevoOffButtonTopSpace,
      TextView turnOffMevoButton) {
    super(bindingComponent, root, localFieldCount);
    // Every field is final, so leaving any assignment out fails to compile rather than leaving a
    // field unset.
    this.aboutMevo = aboutMevo;
    this.aboutMevoFlow = aboutMevoFlow;
    this.aboutMevoTopSpace = aboutMevoTopSpace;
    this.autoTurnOffHint = autoTurnOffHint;
    this.autoTurnOffToggle = autoTurnOffToggle;
    this.autoWideFlow = autoWideFlow;
    this.autoWideHint = autoWideHint;
    this.autoWideToggle = autoWideToggle;
    this.backLedBrightness = backLedBrightness;
    this.backLedBrightnessControlsFlow = backLedBrightnessControlsFlow;
    this.backLedBrightnessDivider = backLedBrightnessDivider;
    this.backLedBrightnessSeekBar = backLedBrightnessSeekBar;
    this.basicSettingsBottomSpace = basicSettingsBottomSpace;
    this.basicSettingsFlow = basicSettingsFlow;
    this.basicSettingsTitle = basicSettingsTitle;
    this.basicSettingsTopSpace = basicSettingsTopSpace;
    this.nameItemView = nameItemView;
    this.basicSettingsBottomDividerLayout = basicSettingsBottomDividerLayout;
    this.dividerBottom = dividerBottom;
    this.dividerLightRing = dividerLightRing;
    this.dividerMiddle = dividerMiddle;
    this.dividerPowerSection = dividerPowerSection;
    this.emptyCardItemView = emptyCardItemView;
    this.iconBackBrightnessBig = iconBackBrightnessBig;
    this.iconBackBrightnessSmall = iconBackBrightnessSmall;
    this.iconBrightnessBig = iconBrightnessBig;
    this.iconBrightnessSmall = iconBrightnessSmall;
    this.lightRingBottomSpace = lightRingBottomSpace;
    this.lightRingBrightnessLabelTextView = lightRingBrightnessLabelTextView;
    this.lightRingBrightnessControlsFlow = lightRingBrightnessControlsFlow;
    this.lightRingBrightnessSeekBar = lightRingBrightnessSeekBar;
    this.lightRingColor = lightRingColor;
    this.lightRingColorDivider = lightRingColorDivider;
    this.lightRingFlow = lightRingFlow;
    this.lightRingModeItemView = lightRingModeItemView;
    this.lightRingTitle = lightRingTitle;
    this.lightRingTopSpace = lightRingTopSpace;
    this.mainFlow = mainFlow;
    this.mevoButtonBottomSpace = mevoButtonBottomSpace;
    this.mevoButtonSectionTitle = mevoButtonSectionTitle;
    this.mevoStatsListView = mevoStatsListView;
    this.passwordHint = passwordHint;
    this.passwordSwitch = passwordSwitch;
    this.powerBottomSpace = powerBottomSpace;
    this.powerExternalUsbSwitch = powerExternalUsbSwitch;
    this.powerFlow = powerFlow;
    this.powerModeHint = powerModeHint;
    this.powerOnOffUsbSwitch = powerOnOffUsbSwitch;
    this.powerSectionTitle = powerSectionTitle;
    this.quickActionItemView = quickActionItemView;
    this.quickActionFlow = quickActionFlow;
    this.quickActionHint = quickActionHint;
    this.resetFlow = resetFlow;
    this.resetToFactoryDefault = resetToFactoryDefault;
    this.resetToFactoryDefaultHint = resetToFactoryDefaultHint;
    this.resetTopSpace = resetTopSpace;
    this.startupSound = startupSound;
    this.startupSoundFlow = startupSoundFlow;
    this.startupSoundHigh = startupSoundHigh;
    this.startupSoundHint = startupSoundHint;
    this.startupSoundLow = startupSoundLow;
    this.startupSoundMuted = startupSoundMuted;
    this.startupSoundToggle = startupSoundToggle;
    this.startupSoundToggleGroup = startupSoundToggleGroup;
    this.turnMevoOffButtonTopSpace = turnMevoOffButtonTopSpace;
    this.turnOffMevoButton = turnOffMevoButton;
  }

  /**
   * Abstract: the subclass stores the model in viewModel and decides what to notify or rebind when
   * it changes.
   */
  public abstract void setViewModel(@Nullable MevoSettingsViewModel viewModel);

  @Nullable
  public MevoSettingsViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null before any call.
    return viewModel;
  }

  public static FragmentMevoSettingsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate infers the result type, so this works only while the layout's
    // generated binding is a subclass of this class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mevo_settings, root, attachToRoot);
  }
}
