/*
 * Abstract data-binding base for the crop settings screen: a concrete subclass finds the layout's
 * views and passes them all to the constructor, which stores each in a public final field for the
 * fragment to use directly. The view model is kept in a protected @Bindable field that subclasses
 * assign in their setViewModel, and getViewModel returns whatever is stored, null until then. The
 * three divider includes are held as their own nested bindings, so their inner views are reached
 * through those objects rather than through this class.
 */
package unnamed;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsViewModel;

/**
 * Binding of fragment_crop_settings (Impl: CropSettingsFragmentBinding): five setting sections
 * (max zoom, default tap zoom, tap-and-hold delay, slow and fast transition), each with a seek bar,
 * its value and range labels, three divider includes, the reset button and the toolbar.
 */
public abstract class CropSettingsFragmentBindingBase extends ViewDataBinding {

  /**
   * Flow helper and title of the action menu section; a Flow only arranges the views it references
   * and draws nothing itself.
   */
  public final Flow actionMenuFlow;
  public final TextView actionMenuSectionTitle;
  /**
   * Default tap zoom section: an outer Flow with top and bottom Flows, plus its title, current
   * value label, min and max range labels and seek bar.
   */
  public final Flow defaultTapZoomBottomSection;
  public final TextView defaultTapZoomMax;
  public final TextView defaultTapZoomMin;
  public final Flow defaultTapZoomSection;
  public final AppCompatSeekBar defaultTapZoomSeekBar;
  public final TextView defaultTapZoomTitle;
  public final Flow defaultTapZoomTopSection;
  public final TextView defaultTapZoomValue;
  /**
   * Spaces and Flow framing the editing section and its title.
   */
  public final Space editingBottomSpace;
  public final Flow editingFlow;
  public final TextView editingSectionTitle;
  public final Space editingTopSpace;
  /**
   * Fast transition section, made of the same set of views as the default tap zoom section.
   */
  public final Flow fastTransitionBottomSection;
  public final TextView fastTransitionMax;
  public final TextView fastTransitionMin;
  public final Flow fastTransitionSection;
  public final AppCompatSeekBar fastTransitionSeekBar;
  public final TextView fastTransitionTitle;
  public final Flow fastTransitionTopSection;
  public final TextView fastTransitionValue;
  public final Flow mainFlow;
  /**
   * Max zoom section views; the first divider include binding, appLayout, is declared among them.
   */
  public final Flow maxZoomBottomSection;
  /**
   * A nested binding, not a view: its root and inner views come from
   * LayoutDividerWithOffsetBinding, as with mevoLayout and deviceLayout.
   */
  public final LayoutDividerWithOffsetBinding appLayout;
  public final TextView maxZoomMax;
  public final TextView maxZoomMin;
  public final Flow maxZoomSection;
  public final AppCompatSeekBar maxZoomSeekBar;
  public final TextView maxZoomTitle;
  public final Flow maxZoomTopSection;
  public final TextView maxZoomValue;
  /**
   * The reset control is a TextView rather than a Button.
   */
  public final TextView resetButton;
  /**
   * Slow transition section views, with the second divider include, mevoLayout, among them.
   */
  public final Flow slowTransitionBottomSection;
  public final LayoutDividerWithOffsetBinding mevoLayout;
  public final TextView slowTransitionMax;
  public final TextView slowTransitionMin;
  public final Flow slowTransitionSection;
  public final AppCompatSeekBar slowTransitionSeekBar;
  public final TextView slowTransitionTitle;
  public final Flow slowTransitionTopSection;
  public final TextView slowTransitionValue;
  /**
   * Tap-and-hold delay section views, with the third divider include, deviceLayout, among them.
   */
  public final Flow tapAndHoldDelayBottomSection;
  public final LayoutDividerWithOffsetBinding deviceLayout;
  public final TextView tapAndHoldDelayMax;
  public final TextView tapAndHoldDelayMin;
  public final Flow tapAndHoldDelaySection;
  public final AppCompatSeekBar tapAndHoldDelaySeekBar;
  public final TextView tapAndHoldDelayTitle;
  public final Flow tapAndHoldDelayTopSection;
  public final TextView tapAndHoldDelayValue;
  public final MaterialToolbar toolbar;

  @Bindable
  protected CropSettingsViewModel viewModel;

  /**
   * Takes every located view in one call; many parameters share a type, so a swap in the
   * subclass's argument order would still compile and put a view in the wrong field.
   */
  protected CropSettingsFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Flow actionMenuFlow,
      TextView actionMenuSectionTitle,
      Flow defaultTapZoomBottomSection,
      TextView defaultTapZoomMax,
      TextView defaultTapZoomMin,
      Flow defaultTapZoomSection,
      AppCompatSeekBar defaultTapZoomSeekBar,
      TextView defaultTapZoomTitle,
      Flow defaultTapZoomTopSection,
      TextView defaultTapZoomValue,
      Space editingBottomSpace,
      Flow editingFlow,
      TextView editingSectionTitle,
      Space editingTopSpace,
      Flow fastTransitionBottomSection,
      TextView fastTransitionMax,
      TextView fastTransitionMin,
      Flow fastTransitionSection,
      AppCompatSeekBar fastTransitionSeekBar,
      TextView fastTransitionTitle,
      Flow fastTransitionTopSection,
      TextView fastTransitionValue,
      Flow mainFlow,
      Flow maxZoomBottomSection,
      LayoutDividerWithOffsetBinding appLayout,
      TextView maxZoomMax,
      TextView maxZoomMin,
      Flow maxZoomSection,
      AppCompatSeekBar maxZoomSeekBar,
      TextView maxZoomTitle,
      Flow maxZoomTopSection,
      TextView maxZoomValue,
      TextView resetButton,
      Flow slowTransitionBottomSection,
      LayoutDividerWithOffsetBinding mevoLayout,
      TextView slowTransitionMax,
      TextView slowTransitionMin,
      Flow slowTransitionSection,
      AppCompatSeekBar slowTransitionSeekBar,
      TextView slowTransitionTitle,
      Flow slowTransitionTopSection,
      TextView slowTransitionValue,
      Flow tapAndHoldDelayBottomSection,
      LayoutDividerWithOffsetBinding deviceLayout,
      TextView tapAndHoldDelayMax,
      TextView tapAndHoldDelayMin,
      Flow tapAndHoldDelaySection,
      AppCompatSeekBar tapAndHoldDelaySeekBar,
      TextView tapAndHoldDelayTitle,
      Flow tapAndHoldDelayTopSection,
      TextView tapAndHoldDelayValue,
      MaterialToolbar toolbar) {
    // Passes the root and the count of observable fields the subclass registers listeners on; the
    // base class sizes its listener slots from that count.
    super(bindingComponent, root, localFieldCount);
    // Plain assignments in parameter order; nothing is looked up or checked for null here, so a
    // null passed in stays null in the field.
    this.actionMenuFlow = actionMenuFlow;
    this.actionMenuSectionTitle = actionMenuSectionTitle;
    this.defaultTapZoomBottomSection = defaultTapZoomBottomSection;
    this.defaultTapZoomMax = defaultTapZoomMax;
    this.defaultTapZoomMin = defaultTapZoomMin;
    this.defaultTapZoomSection = defaultTapZoomSection;
    this.defaultTapZoomSeekBar = defaultTapZoomSeekBar;
    this.defaultTapZoomTitle = defaultTapZoomTitle;
    this.defaultTapZoomTopSection = defaultTapZoomTopSection;
    this.defaultTapZoomValue = defaultTapZoomValue;
    this.editingBottomSpace = editingBottomSpace;
    this.editingFlow = editingFlow;
    this.editingSectionTitle = editingSectionTitle;
    this.editingTopSpace = editingTopSpace;
    this.fastTransitionBottomSection = fastTransitionBottomSection;
    this.fastTransitionMax = fastTransitionMax;
    this.fastTransitionMin = fastTransitionMin;
    this.fastTransitionSection = fastTransitionSection;
    this.fastTransitionSeekBar = fastTransitionSeekBar;
    this.fastTransitionTitle = fastTransitionTitle;
    this.fastTransitionTopSection = fastTransitionTopSection;
    this.fastTransitionValue = fastTransitionValue;
    this.mainFlow = mainFlow;
    this.maxZoomBottomSection = maxZoomBottomSection;
    this.appLayout = appLayout;
    this.maxZoomMax = maxZoomMax;
    this.maxZoomMin = maxZoomMin;
    this.maxZoomSection = maxZoomSection;
    this.maxZoomSeekBar = maxZoomSeekBar;
    this.maxZoomTitle = maxZoomTitle;
    this.maxZoomTopSection = maxZoomTopSection;
    this.maxZoomValue = maxZoomValue;
    this.resetButton = resetButton;
    this.slowTransitionBottomSection = slowTransitionBottomSection;
    this.mevoLayout = mevoLayout;
    this.slowTransitionMax = slowTransitionMax;
    this.slowTransitionMin = slowTransitionMin;
    this.slowTransitionSection = slowTransitionSection;
    this.slowTransitionSeekBar = slowTransitionSeekBar;
    this.slowTransitionTitle = slowTransitionTitle;
    this.slowTransitionTopSection = slowTransitionTopSection;
    this.slowTransitionValue = slowTransitionValue;
    this.tapAndHoldDelayBottomSection = tapAndHoldDelayBottomSection;
    this.deviceLayout = deviceLayout;
    this.tapAndHoldDelayMax = tapAndHoldDelayMax;
    this.tapAndHoldDelayMin = tapAndHoldDelayMin;
    this.tapAndHoldDelaySection = tapAndHoldDelaySection;
    this.tapAndHoldDelaySeekBar = tapAndHoldDelaySeekBar;
    this.tapAndHoldDelayTitle = tapAndHoldDelayTitle;
    this.tapAndHoldDelayTopSection = tapAndHoldDelayTopSection;
    this.tapAndHoldDelayValue = tapAndHoldDelayValue;
    this.toolbar = toolbar;
  }

  /**
   * The concrete binding stores the model and decides how its views rebind; null is accepted, as
   * the annotation marks.
   */
  public abstract void setViewModel(@Nullable CropSettingsViewModel viewModel);

  @Nullable
  public CropSettingsViewModel getViewModel() {
    // Returns the stored field as is, null while no view model has been set.
    return viewModel;
  }
}
