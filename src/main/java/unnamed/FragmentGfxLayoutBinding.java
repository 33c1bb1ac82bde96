/*
 * Abstract base for the graphics position binding, holding the layout's views as final fields plus
 * the view model. The subclass looks up the views and passes them in, and the constructor only
 * stores them. The divider arrives as an included binding rather than a view. setViewModel is left
 * to the subclass, and getViewModel returns whatever the subclass stored.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvalix.multicam.gfx.layout.GfxLayoutViewModel;
import com.ralvalix.multicam.gfx.widget.GfxPreviewView;

/**
 * Binding of fragment_gfx_layout (the position screen): the views its Impl hands over, in the
 * Impl's order, under the names GfxLayoutFragment reads.
 */
public abstract class FragmentGfxLayoutBinding extends ViewDataBinding {
    public final TextView saveButton;
    public final Guideline endPadding;
    public final GfxPreviewView gfxPreviewView;
    public final View graphicSettingsBg;
    /**
     * This is an included layout's binding, so its own views are reached through it, not through
     * this class.
     */
    public final LayoutDividerWithOffsetBinding dividerLayout;
    public final AppCompatRadioButton layoutBottom;
    public final RadioGroup horizontalRadioGroup;
    public final TextView layoutHorizontalTitle;
    public final AppCompatRadioButton layoutLeft;
    public final AppCompatRadioButton layoutRight;
    public final TextView layoutSectionTitle;
    public final AppCompatRadioButton layoutTop;
    public final RadioGroup verticalRadioGroup;
    public final TextView layoutVerticalTitle;
    public final ImageView progressImage;
    public final FrameLayout progressLayout;
    public final Guideline startPadding;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are matched by position, not by name. Four TextViews, four radio buttons, two
     * RadioGroups and two Guidelines share types, so swapping two of the same type still compiles
     * but ties a field to the wrong view.
     */
    protected FragmentGfxLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView saveButton, Guideline endPadding, GfxPreviewView gfxPreviewView, View graphicSettingsBg,
            LayoutDividerWithOffsetBinding dividerLayout, AppCompatRadioButton layoutBottom, RadioGroup horizontalRadioGroup,
            TextView layoutHorizontalTitle, AppCompatRadioButton layoutLeft, AppCompatRadioButton layoutRight,
            TextView layoutSectionTitle, AppCompatRadioButton layoutTop, RadioGroup verticalRadioGroup,
            TextView layoutVerticalTitle, ImageView progressImage, FrameLayout progressLayout, Guideline startPadding,
            MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.endPadding = endPadding;
        this.gfxPreviewView = gfxPreviewView;
        this.graphicSettingsBg = graphicSettingsBg;
        this.dividerLayout = dividerLayout;
        this.layoutBottom = layoutBottom;
        this.horizontalRadioGroup = horizontalRadioGroup;
        this.layoutHorizontalTitle = layoutHorizontalTitle;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.layoutSectionTitle = layoutSectionTitle;
        this.layoutTop = layoutTop;
        this.verticalRadioGroup = verticalRadioGroup;
        this.layoutVerticalTitle = layoutVerticalTitle;
        this.progressImage = progressImage;
        this.progressLayout = progressLayout;
        this.startPadding = startPadding;
        this.toolbar = toolbar;
    }

    protected GfxLayoutViewModel mViewModel;

    public GfxLayoutViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(GfxLayoutViewModel viewModel);
}
