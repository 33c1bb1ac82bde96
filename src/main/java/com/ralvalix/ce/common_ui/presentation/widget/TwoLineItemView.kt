/*
 * A list row showing a title, a subtitle that hides when blank, and an end image that appears once
 * a drawable is set. The init block reads the title, subtitle and drawable from XML through the
 * same setters callers use later. Activated and enabled states set on the row are copied to the
 * two text views so their state lists follow it.
 */
package com.ralvalix.ce.common_ui.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import unnamed.VuMeterStyleable
import unnamed.WidgetTwoLineItemBinding
import unnamed.visibleOrGone

/**
 * Component showing a title, an optional subtitle and an optional end drawable.
 */
@Suppress("RedundantVisibilityModifier")
public class TwoLineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Declared before init so the binding exists when init and the setActivated override use it,
     * since Kotlin runs initialisers in textual order.
     */
    private val binding = WidgetTwoLineItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    ).also { addView(it.root) }

    public val subtitleText: String
        get() = binding.subTitleText.text.toString()

    init {
        // Starts activated, which through the override also activates both text views.
        isActivated = true

        val typedArray = context.obtainStyledAttributes(attrs, VuMeterStyleable.TwoLineItemView)

        // Index 2 holds the title, index 1 the subtitle, index 0 the end drawable resource.
        val titleText = typedArray.getString(2).orEmpty()
        setTitle(titleText)

        val subtitleText = typedArray.getString(1).orEmpty()
        setSubtitle(subtitleText)

        // -1 marks the attribute as absent; only a real resource id loads a drawable and shows the
        // end image.
        val drawableEnd = typedArray.getResourceId(0, -1)
        if (drawableEnd != -1) {
            setDrawableEnd(context.getDrawable(drawableEnd))
        }

        typedArray.recycle()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        binding.titleText.isActivated = activated
        binding.subTitleText.isActivated = activated
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.titleText.isEnabled = enabled
        binding.subTitleText.isEnabled = enabled
    }

    public fun setTitle(text: String) {
        binding.titleText.text = text
    }

    @Suppress("unused")
    public fun setTitleRes(@StringRes textRes: Int) {
        binding.titleText.setText(textRes)
    }

    public fun setSubtitle(text: String) {
        binding.subTitleText.text = text
        // A blank subtitle such as "" or "  " is hidden rather than left as an empty line.
        binding.subTitleText.visibleOrGone(text.isNotBlank())
    }

    @Suppress("unused")
    public fun setSubtitleRes(@StringRes textRes: Int) {
        setSubtitle(resources.getString(textRes))
    }

    @Suppress("unused")
    public fun setDrawableEnd(@DrawableRes res: Int) {
        binding.drawableEnd.apply {
            visibility = View.VISIBLE
            setImageResource(res)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    public fun setDrawableEnd(drawable: Drawable?) {
        binding.drawableEnd.apply {
            visibility = View.VISIBLE
            setImageDrawable(drawable)
        }
    }
}
