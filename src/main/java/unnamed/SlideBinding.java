/*
 * Holds typed references to the views of the slide settings layout and the bindable
 * SlideViewModel. Every view field is final and set once in the constructor. setViewModel is
 * abstract, so the concrete binding decides how a new view model is applied; getViewModel returns
 * the stored field, null until one is set.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel;

/**
 * Binding of fragment_slide_settings (Impl: SlideSettingsBinding): duration slider, flip-flop and
 * reverse switches, direction buttons and the action button.
 */
public abstract class SlideBinding extends ViewDataBinding {

  /**
   * Declared first but passed between layoutUp and reverseSwitch in the constructor; views are
   * handed over by position, so swapping two arguments of the same type would still compile and
   * bind the wrong view.
   */
  public final TextView actionButton;
  public final TextView directionTitle;
  public final Flow durationBotSection;
  public final TextView durationMaxText;
  public final TextView durationMinText;
  public final Flow durationSection;
  public final AppCompatSeekBar durationSeekBar;
  public final TextView durationTitle;
  public final Flow durationTopSection;
  public final TextView durationValueText;
  /**
   * Guidelines are invisible anchors; these two give the start and end positions other views are
   * constrained to.
   */
  public final Guideline endPadding;
  public final SwitchMaterial flipFlopSwitch;
  public final AppCompatRadioButton layoutDown;
  /**
   * A RadioGroup keeps at most one of the radio buttons it contains checked.
   */
  public final RadioGroup layoutHorizontal;
  public final AppCompatRadioButton layoutLeft;
  public final AppCompatRadioButton layoutRight;
  public final AppCompatRadioButton layoutUp;
  public final SwitchMaterial reverseSwitch;
  public final Guideline startPadding;
  public final MaterialToolbar toolbar;

  @Bindable
  protected SlideViewModel mViewModel;

  protected SlideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView directionTitle, Flow durationBotSection, TextView durationMaxText, TextView durationMinText,
      Flow durationSection, AppCompatSeekBar durationSeekBar, TextView durationTitle, Flow durationTopSection,
      TextView durationValueText, Guideline endPadding, SwitchMaterial flipFlopSwitch, AppCompatRadioButton layoutDown,
      RadioGroup layoutHorizontal, AppCompatRadioButton layoutLeft, AppCompatRadioButton layoutRight,
      AppCompatRadioButton layoutUp, TextView actionButton, SwitchMaterial reverseSwitch, Guideline startPadding,
      MaterialToolbar toolbar) {
    // ViewDataBinding sizes its table of observed fields from localFieldCount, so the count must
    // match what the subclass observes.
    super(bindingComponent, root, localFieldCount);
    this.directionTitle = directionTitle;
    this.durationBotSection = durationBotSection;
    this.durationMaxText = durationMaxText;
    this.durationMinText = durationMinText;
    this.durationSection = durationSection;
    this.durationSeekBar = durationSeekBar;
    this.durationTitle = durationTitle;
    this.durationTopSection = durationTopSection;
    this.durationValueText = durationValueText;
    this.endPadding = endPadding;
    this.flipFlopSwitch = flipFlopSwitch;
    this.layoutDown = layoutDown;
    this.layoutHorizontal = layoutHorizontal;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutUp = layoutUp;
    this.actionButton = actionButton;
    this.reverseSwitch = reverseSwitch;
    this.startPadding = startPadding;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SlideViewModel viewModel);

  @Nullable
  public SlideViewModel getViewModel() {
    return mViewModel;
  }
}
