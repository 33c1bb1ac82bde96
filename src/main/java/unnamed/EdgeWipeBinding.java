/*
 * Data-binding holder for an edge-wipe settings screen: it keeps typed references to the screen's
 * views and a viewModel slot. The constructor receives every view of the layout, including flows,
 * guidelines, radio buttons and the toolbar, but keeps only the twelve it exposes as final fields;
 * the other view arguments are not stored. obj, view and n go straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel;

public abstract class EdgeWipeBinding extends ViewDataBinding {
    /**
     * Not final and not assigned by the constructor, so it starts as null.
     */
    public EdgeWipeViewModel viewModel;
    public final TextView titleText;
    public final TextView valueText;
    public final AppCompatSeekBar seekBar;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final TextView intensityLabel;
    public final AppCompatSeekBar intensitySeekBar;
    public final TextView hintText;
    public final SwitchMaterial enabledSwitch;
    public final RadioGroup directionGroup;
    public final TextView minLabel2;
    public final SwitchMaterial reverseSwitch;

    public EdgeWipeBinding(final Object obj, final View view, final int n, final TextView directionLabel, final Flow directionLabelFlow, final TextView titleText, final TextView valueText, final Flow durationFlow, final AppCompatSeekBar seekBar, final TextView durationLabel, final Flow flow, final TextView minLabel, final Guideline valueGuideline, final Flow titleFlow, final TextView maxLabel, final TextView intensityLabel, final AppCompatSeekBar intensitySeekBar, final TextView directionLabel2, final Flow hintFlow, final TextView hintText, final SwitchMaterial enabledSwitch, final RadioGroup directionGroup, final AppCompatRadioButton rightButton, final AppCompatRadioButton appCompatRadioButton, final TextView minLabel2, final SwitchMaterial reverseSwitch, final Guideline durationGuideline, final MaterialToolbar toolbar) {
        super(obj, view, n);
        this.titleText = titleText;
        this.valueText = valueText;
        this.seekBar = seekBar;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.intensityLabel = intensityLabel;
        this.intensitySeekBar = intensitySeekBar;
        this.hintText = hintText;
        this.enabledSwitch = enabledSwitch;
        this.directionGroup = directionGroup;
        this.minLabel2 = minLabel2;
        this.reverseSwitch = reverseSwitch;
    }

    /**
     * Abstract here: the concrete binding decides how the model is stored and applied to these
     * views.
     */
    public abstract void setViewModel(final EdgeWipeViewModel viewModel);
}
