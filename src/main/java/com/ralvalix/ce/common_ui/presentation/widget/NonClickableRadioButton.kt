package com.ralvalix.ce.common_ui.presentation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.karumi.dexter.R
import androidx.appcompat.widget.AppCompatRadioButton as RadioButtonBase

/**
 * This component can be used in situations when [android.widget.RadioButton] must perform user touch action
 * only on its parent or Container instead of itself.
 */
@Suppress("RedundantVisibilityModifier")
public class NonClickableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioButtonBase(context, attrs, R.attr.radioButtonStyle) {

    /**
     * Returning false consumes nothing, so touches fall through to the parent, which handles the
     * tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
