/*
 * Holds the lower third editor's views as final fields, each set once by the constructor that a
 * subclass must call with the views it has found. The abstract setViewModel is the only member
 * through which the editor's view model reaches this binding, so every subclass must accept one.
 * The radio buttons and toggle buttons here are the ones the editor's colour and format listeners
 * test by id.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel;

/**
 * Binding of fragment_lower_third_detail: the views its Impl hands over, in the Impl's order.
 */
public abstract class LowerThirdDetailBindingBase extends ViewDataBinding {
    public final TextView backgroundColorLabel;
    public final TextView backgroundColorOpacityLabel;
    /**
     * backgroundColorValue and imageValue are both ShapeableImageView, so the constructor cannot
     * catch a swap between them.
     */
    public final ShapeableImageView backgroundColorValue;
    public final TextView backgroundPropertiesTitle;
    /**
     * bgDivider1, bgDivider2 and textDivider1 are nested bindings, not views, and their views are
     * reached through each binding.
     */
    public final LayoutDividerWithOffsetBinding bgDivider1;
    public final LayoutDividerWithOffsetBinding bgDivider2;
    public final View bgPropertiesBg;
    /**
     * The text colour listener compares the checked id only with R.id.colorWhite. Any other
     * checked id, colorBlack included, therefore gives black text.
     */
    public final AppCompatRadioButton colorBlack;
    public final AppCompatSeekBar colorOpacitySeekBar;
    public final AppCompatRadioButton colorWhite;
    public final MaterialButtonToggleGroup formatImage;
    public final TextView formatLabel;
    /**
     * The format listener sets twoLine only when formatTwoLine is checked and withImage only when
     * formatWithImage is checked. Checking formatOneLine or formatNoImage clears the matching
     * flag, and unchecking a button changes nothing.
     */
    public final Button formatNoImage;
    public final Button formatOneLine;
    public final MaterialButtonToggleGroup formatText;
    public final Button formatTwoLine;
    public final Button formatWithImage;
    /**
     * gfxImagePreviewView and gfxPreviewView are both ImageView, and in the constructor's
     * arguments they are separated only by the Space. Swapping them compiles silently.
     */
    public final ImageView gfxImagePreviewView;
    public final Space gfxPreviewBottomSpace;
    public final ImageView gfxPreviewView;
    public final TextView imageLabel;
    public final ShapeableImageView imageValue;
    public final TextView nextButton;
    public final ImageView opacityControl;
    public final Button resetButton;
    public final ScrollView scrollView;
    public final LayoutDividerWithOffsetBinding textDivider1;
    public final TextView textColorLabel;
    public final RadioGroup textColorRadioGroup;
    public final View textPropertiesBg;
    public final TextView textPropertiesTitle;
    public final MaterialToolbar toolbar;

    /**
     * Arguments must arrive in field order. Many share a type, such as ten TextViews, six Buttons,
     * two toggle groups and three divider bindings, so an argument out of place still compiles but
     * binds the wrong view. The superclass call runs first with localFieldCount, the number of
     * observable fields the subclass tracks.
     */
    protected LowerThirdDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView backgroundColorLabel, TextView backgroundColorOpacityLabel, ShapeableImageView backgroundColorValue,
            TextView backgroundPropertiesTitle, LayoutDividerWithOffsetBinding bgDivider1, LayoutDividerWithOffsetBinding bgDivider2,
            View bgPropertiesBg, AppCompatRadioButton colorBlack, AppCompatSeekBar colorOpacitySeekBar, AppCompatRadioButton colorWhite,
            MaterialButtonToggleGroup formatImage, TextView formatLabel, Button formatNoImage, Button formatOneLine,
            MaterialButtonToggleGroup formatText, Button formatTwoLine, Button formatWithImage, ImageView gfxImagePreviewView,
            Space gfxPreviewBottomSpace, ImageView gfxPreviewView, TextView imageLabel, ShapeableImageView imageValue,
            TextView nextButton, ImageView opacityControl, Button resetButton, ScrollView scrollView,
            LayoutDividerWithOffsetBinding textDivider1, TextView textColorLabel, RadioGroup textColorRadioGroup,
            View textPropertiesBg, TextView textPropertiesTitle, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundColorLabel = backgroundColorLabel;
        this.backgroundColorOpacityLabel = backgroundColorOpacityLabel;
        this.backgroundColorValue = backgroundColorValue;
        this.backgroundPropertiesTitle = backgroundPropertiesTitle;
        this.bgDivider1 = bgDivider1;
        this.bgDivider2 = bgDivider2;
        this.bgPropertiesBg = bgPropertiesBg;
        this.colorBlack = colorBlack;
        this.colorOpacitySeekBar = colorOpacitySeekBar;
        this.colorWhite = colorWhite;
        this.formatImage = formatImage;
        this.formatLabel = formatLabel;
        this.formatNoImage = formatNoImage;
        this.formatOneLine = formatOneLine;
        this.formatText = formatText;
        this.formatTwoLine = formatTwoLine;
        this.formatWithImage = formatWithImage;
        this.gfxImagePreviewView = gfxImagePreviewView;
        this.gfxPreviewBottomSpace = gfxPreviewBottomSpace;
        this.gfxPreviewView = gfxPreviewView;
        this.imageLabel = imageLabel;
        this.imageValue = imageValue;
        this.nextButton = nextButton;
        this.opacityControl = opacityControl;
        this.resetButton = resetButton;
        this.scrollView = scrollView;
        this.textDivider1 = textDivider1;
        this.textColorLabel = textColorLabel;
        this.textColorRadioGroup = textColorRadioGroup;
        this.textPropertiesBg = textPropertiesBg;
        this.textPropertiesTitle = textPropertiesTitle;
        this.toolbar = toolbar;
    }

    /**
     * How the model reaches the views, and when they refresh, is left to the subclass.
     */
    public abstract void setViewModel(LowerThirdDetailViewModel viewModel);
}
