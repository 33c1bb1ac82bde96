/*
 * A go-live button that inflates a text label and a progress bar into this frame, styles them from
 * XML attributes and lets callers set its text, colour, and active, enabled and loading states.
 * The init block reads the attributes once, applies the text and background, then sets the colour
 * state list and fallback minimum sizes. Callers then toggle setActive, setEnabled and setLoading
 * independently of each other.
 */
package com.ralvalix.ce.common_ui.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.ralvalix.multicam.R
import unnamed.VuMeterStyleable
import unnamed.WidgetGoLiveButtonBinding
import unnamed.getDimenPx

@Suppress("RedundantVisibilityModifier")
public class GoLiveButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * directly.
     */
    private val binding = WidgetGoLiveButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, VuMeterStyleable.GoLiveButton)

        // Index 1 holds the text, index 0 the background drawable.
        val text = styledAttributes.getString(1).orEmpty()
        val background = styledAttributes.getDrawable(0)

        setText(text)

        styledAttributes.recycle()

        if (background == null) {
            setBackgroundResource(R.drawable.selector_go_live_button)
        } else {
            setBackground(background)
        }

        updateTextColor()

        // Zero means the view's own attributes gave no minimum, so only then do the dimension
        // defaults apply; a size set in XML is kept.
        if (minimumWidth == 0) {
            minimumWidth = getDimenPx(R.dimen.go_live_button_min_width)
        }

        if (minimumHeight == 0) {
            minimumHeight = getDimenPx(R.dimen.go_live_button_min_height)
        }
    }

    private fun updateTextColor() {
        binding.textView.setTextColor(context.getColorStateList(R.color.selector_go_live_button))
    }

    /**
     * Back to the colours of the button's own state list, after a caller set its text colour.
     */
    public fun reset() {
        updateTextColor()
    }

    public fun setActive(active: Boolean) {
        binding.root.isActivated = active

        // Only the active state shows a leading drawable; passing null when inactive clears any
        // drawable left from before.
        val textDrawableStart = if (!active) {
            null
        } else {
            context.getDrawable(R.drawable.shape_go_live_button_active_drawable_left)
        }

        binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            textDrawableStart,
            null,
            null,
            null
        )
    }

    public override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Children don't inherit enabled from their parent, so it is pushed to the label and
        // progress bar for their state lists.
        binding.textView.isEnabled = enabled
        binding.progressBar.isEnabled = enabled
    }

    public fun setLoading(loading: Boolean) {
        // Exactly one of the label and the progress bar is visible: loading true hides the label
        // as GONE, freeing its space, and shows the spinner.
        binding.textView.visibility = if (!loading) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (!loading) View.GONE else View.VISIBLE
    }

    public fun setText(@StringRes textRes: Int) {
        setText(context.getString(textRes))
    }

    public fun setTextColor(@ColorInt color: Int) {
        binding.textView.setTextColor(color)
    }

    public fun setText(text: String) {
        binding.textView.text = text
    }
}
