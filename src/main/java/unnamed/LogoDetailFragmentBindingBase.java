/*
 * Holds the logo detail screen's views as final fields, each set once by the constructor that a
 * subclass must call with the views it has found. ViewDataBinding keeps the root view and the
 * count of observed fields. This class adds only the typed references, so code holding the binding
 * reaches every view directly.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

/**
 * Binding of fragment_logo_detail: the views its Impl hands over, in the Impl's order.
 */
public abstract class LogoDetailFragmentBindingBase extends ViewDataBinding {
    /**
     * Both dividers are nested bindings, not views, so their views are reached through each
     * binding.
     */
    public final LayoutDividerWithOffsetBinding topDivider;
    public final LayoutDividerWithOffsetBinding bottomDivider;
    public final TextView doneButton;
    public final SwitchMaterial edgeSpreadingSwitch;
    /**
     * Guidelines are invisible ConstraintLayout anchors that position other views and draw
     * nothing.
     */
    public final Guideline endPadding;
    public final Button frameFit;
    public final Button frameStretch;
    public final TextView frameTitle;
    public final MaterialButtonToggleGroup frameTypeToggle;
    public final GfxPreviewView gfxPreviewView;
    public final View graphicSettingsBg;
    public final TextView graphicSettingsTitle;
    public final ImageView pgmPlaceholder;
    public final Button resetButton;
    public final SwitchMaterial showDropZonesSwitch;
    public final Guideline startPadding;
    public final MaterialToolbar toolbar;

    /**
     * Arguments must come in field order. Several share a type: frameFit, frameStretch and
     * resetButton are all Button, and doneButton, frameTitle and graphicSettingsTitle are all
     * TextView. A swapped pair therefore still compiles but binds the wrong view.
     */
    protected LogoDetailFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LayoutDividerWithOffsetBinding topDivider, LayoutDividerWithOffsetBinding bottomDivider, TextView doneButton,
            SwitchMaterial edgeSpreadingSwitch, Guideline endPadding, Button frameFit, Button frameStretch, TextView frameTitle,
            MaterialButtonToggleGroup frameTypeToggle, GfxPreviewView gfxPreviewView, View graphicSettingsBg,
            TextView graphicSettingsTitle, ImageView pgmPlaceholder, Button resetButton, SwitchMaterial showDropZonesSwitch,
            Guideline startPadding, MaterialToolbar toolbar) {
        // The superclass call has to come first, and localFieldCount tells ViewDataBinding how
        // many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.doneButton = doneButton;
        this.edgeSpreadingSwitch = edgeSpreadingSwitch;
        this.endPadding = endPadding;
        this.frameFit = frameFit;
        this.frameStretch = frameStretch;
        this.frameTitle = frameTitle;
        this.frameTypeToggle = frameTypeToggle;
        this.gfxPreviewView = gfxPreviewView;
        this.graphicSettingsBg = graphicSettingsBg;
        this.graphicSettingsTitle = graphicSettingsTitle;
        this.pgmPlaceholder = pgmPlaceholder;
        this.resetButton = resetButton;
        this.showDropZonesSwitch = showDropZonesSwitch;
        this.startPadding = startPadding;
        this.toolbar = toolbar;
    }
}
