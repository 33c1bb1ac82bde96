/*
 * A selectable row built from a radio button, whose own text is the title, plus a primary and a
 * secondary subtitle. Init applies the selected state and the three texts from XML, each through
 * the public setters. Activated and enabled states set on the row are copied to the radio button
 * and both subtitles, and the String and @StringRes overloads let callers pass either literal text
 * or a resource id.
 */
package com.ralvalix.ce.common_ui.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import unnamed.VuMeterStyleable
import unnamed.WidgetTwoLineRadioButtonBinding
import unnamed.bindTextOrGone
import unnamed.bindTextResOrGone

@Suppress("RedundantVisibilityModifier")
public class TwoLineRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    /**
     * Declared above init so the setters and the setActivated override called there find the
     * binding ready.
     */
    private val binding = WidgetTwoLineRadioButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    ).also { binding ->
        addView(binding.root)
    }

    init {
        isActivated = true

        val typedArray = context.obtainStyledAttributes(attrs, VuMeterStyleable.TwoLineRadioButton)

        // Index 2: selected state, 3: title, 0: primary subtitle, 1: secondary subtitle.
        val radioSelected = typedArray.getBoolean(2, false)
        setRadioSelected(radioSelected)

        val title = typedArray.getString(3).orEmpty()
        setTitle(title)

        val primarySubtitle = typedArray.getString(0).orEmpty()
        setPrimarySubtitle(primarySubtitle)

        val twoLineRadioText = typedArray.getString(1).orEmpty()
        setSecondarySubtitle(twoLineRadioText)

        typedArray.recycle()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Children don't follow the parent's state on their own; the title is covered because it
        // is the radio button's own text.
        binding.radioButton.isActivated = activated
        binding.primarySubtitle.isActivated = activated
        binding.secondarySubtitle.isActivated = activated
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.radioButton.isEnabled = enabled
        binding.primarySubtitle.isEnabled = enabled
        binding.secondarySubtitle.isEnabled = enabled
    }

    public fun setPrimarySubtitle(text: String) {
        binding.primarySubtitle.bindTextOrGone(text)
    }

    public fun setRadioSelected(selected: Boolean) {
        binding.radioButton.isChecked = selected
    }

    public fun setSecondarySubtitle(text: String) {
        binding.secondarySubtitle.bindTextOrGone(text)
    }

    public fun setTitle(text: String) {
        binding.radioButton.text = text
    }

    /**
     * An Int argument resolves to these resource overloads, while the String versions take literal
     * text.
     */
    public fun setPrimarySubtitle(@StringRes textRes: Int) {
        binding.primarySubtitle.bindTextResOrGone(textRes)
    }

    public fun setSecondarySubtitle(@StringRes textRes: Int) {
        binding.secondarySubtitle.bindTextResOrGone(textRes)
    }

    public fun setTitle(@StringRes textRes: Int) {
        binding.radioButton.setText(textRes)
    }
}
