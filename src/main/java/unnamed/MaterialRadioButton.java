/*
 * Radio button with Material theming. The constructor wraps the context in a theme overlay, then
 * reads a button tint (index 0) and the useMaterialThemeColors flag (index 1) from styled
 * attributes. When the flag is set and no tint exists by attach time, a tint list built from theme
 * colors is applied; that list is built once and cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.karumi.dexter.R;

public class MaterialRadioButton extends AppCompatRadioButton {

	/**
	 * Order matters because ColorStateList uses the first matching set, and a negative attribute
	 * means the state must be absent. Entries line up with the colors array in
	 * getMaterialThemeColorsTintList.
	 */
	public static final int[][] STATES = new int[][]{
			{android.R.attr.state_enabled, android.R.attr.state_checked},
			{android.R.attr.state_enabled, -android.R.attr.state_checked},
			{-android.R.attr.state_enabled, android.R.attr.state_checked},
			{-android.R.attr.state_enabled, -android.R.attr.state_checked}
	};

	public ColorStateList materialThemeTintList;

	public boolean useMaterialThemeColors;

	public MaterialRadioButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

	public MaterialRadioButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(ThemeOverlays.wrap(context, attrs, defStyleAttr,
                com.ralvalix.multicam.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, defStyleAttr);
        final Context themedContext = getContext();
        final TypedArray a =
                ThemeAttributes.obtainStyledAttributes(
                        themedContext,
                        attrs,
                        Styleables.MATERIAL_RADIO_BUTTON,
                        defStyleAttr,
                        com.ralvalix.multicam.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (a.hasValue(0)) {
            final ColorStateList buttonTintList = CollectionUtils.getColorStateList(themedContext, a, 0);
            setButtonTintList(buttonTintList);
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        // The TypedArray is recycled after reading, since the framework pools these arrays.
        a.recycle();
    }

	private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            final int colorControlActivated = CollectionUtils.resolveColor(this, R.attr.colorControlActivated);
            final int colorOnSurface = CollectionUtils.resolveColor(this, com.ralvalix.multicam.R.attr.colorOnSurface);
            final int colorSurface = CollectionUtils.resolveColor(this, com.ralvalix.multicam.R.attr.colorSurface);
            final int[][] states = STATES;
            final int[] colors = new int[states.length];
            // Each color is a theme color layered over colorSurface at the given opacity. Enabled
            // and checked uses the activated color at full opacity, enabled and unchecked uses
            // colorOnSurface at 0.54, and disabled uses it at 0.38 whether checked or not.
            colors[0] = CollectionUtils.layerColor(colorSurface, colorControlActivated, 1f);
            colors[1] = CollectionUtils.layerColor(colorSurface, colorOnSurface, 0.54f);
            colors[2] = CollectionUtils.layerColor(colorSurface, colorOnSurface, 0.38f);
            colors[3] = CollectionUtils.layerColor(colorSurface, colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(states, colors);
        }
        return materialThemeTintList;
    }

	@Override
	public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips theme colors when a tint is already set, such as one read from attributes in the
        // constructor.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

	public void setUseMaterialThemeColors(final boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, not only the theme-built one.
            setButtonTintList(null);
        }
    }
}
