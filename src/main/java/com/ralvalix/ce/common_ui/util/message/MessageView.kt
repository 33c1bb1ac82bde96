/*
 * Shows a message card built from a UiMessage: an icon and title tinted in the message's color,
 * optional body text and an optional action button. The constructor inflates the layout and checks
 * that all four child views exist before it builds the binding. setMessage then fills those views
 * and places the action button either below the body text or beside the title, depending on
 * whether body text is shown. show and hide change the visibility of both this view and its
 * parent.
 */
package com.ralvalix.ce.common_ui.util.message

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.ralvalix.multicam.R

import unnamed.ConstraintSetHelper
import unnamed.Logger
import unnamed.MessageViewApi
import unnamed.UiMessage
import unnamed.WidgetMessageBinding
import unnamed.getDimenPx
import unnamed.gone
import unnamed.show

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MessageViewApi {

    /**
     * Last message given to setMessage; null until the first call.
     */
    @JvmField
    var message: UiMessage? = null
    @JvmField
    val binding: WidgetMessageBinding

    init {
        // With attachToRoot set to true, inflate returns this view, so root is the MessageView
        // itself and the lookups below search its inflated children.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.widget_message, this, true)

        val iconView = root.findViewById<ImageView>(R.id.iconView)
        val messageTextView = root.findViewById<TextView>(R.id.messageTextView)
        val primaryActionView = root.findViewById<TextView>(R.id.primaryActionView)
        val titleTextView = root.findViewById<TextView>(R.id.titleTextView)

        if (
            iconView == null ||
            messageTextView == null ||
            primaryActionView == null ||
            titleTextView == null
        ) {
            // Only the first missing view, checked in this order, is named in the exception.
            val missingId = when {
                iconView == null -> R.id.iconView
                messageTextView == null -> R.id.messageTextView
                primaryActionView == null -> R.id.primaryActionView
                else -> R.id.titleTextView
            }
            throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(missingId)}"
            )
        }

        binding = WidgetMessageBinding(
            root as ConstraintLayout,
            iconView,
            messageTextView,
            primaryActionView,
            titleTextView
        )
    }

    /**
     * Visibility is changed on the parent as well, so this view must be attached under a View
     * parent; if it is detached, the cast throws.
     */
    override fun show() {
        binding.root.show()
        (binding.root.parent as View).show()
    }

    override fun hide() {
        binding.root.gone()
        (binding.root.parent as View).gone()
    }

    fun getSize() = Size(width, height)

    /**
     * A resource id of -1 in title, message or primaryAction means no resource; the title and body
     * then fall back to their string fields.
     */
    override fun setMessage(message: UiMessage) {
        this.message = message
        val title = if (message.title != -1) context.getString(message.title) else message.titleStr
        val messageText = if (message.message != -1) context.getString(message.message) else message.messageStr
        Logger.log("showMessage: title=$title message=$messageText")

        val color = context.getColor(message.tintColor)

        binding.iconView.setImageResource(message.icon)
        binding.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        binding.titleTextView.text = title
        binding.titleTextView.setTextColor(color)

        binding.messageTextView.text = messageText

        // Visibility
        val showMessageView = !(message.message == -1 && message.messageStr.isBlank())
        binding.messageTextView.isVisible = showMessageView

        // The action needs both a label resource and a callback; when it is hidden, its label and
        // click listener are left as they were.
        val showPrimaryAction = message.primaryAction != -1 && message.primaryActionCallback != null
        binding.primaryActionView.setTextColor(color)

        binding.primaryActionView.isVisible = showPrimaryAction

        if (showPrimaryAction) {
            binding.primaryActionView.setText(message.primaryAction)
            // The callback is read at click time from the message captured here.
            binding.primaryActionView.setOnClickListener {
                message.primaryActionCallback?.invoke()
            }
        }

        // Constraints
        val rootLayout = getChildAt(0) as ConstraintLayout
        val smallOffset = context.getDimenPx(R.dimen.default_offset_small)

        // Constraints are edited on the first child, the top of the inflated layout. With body
        // text, the action goes under it, start-aligned and smallOffset below, with its bottom
        // tied to the parent and bias 0 so it stays close to the text.
        if (showMessageView) {
            ConstraintSetHelper().apply {
                clone(rootLayout)
                connect(
                    R.id.primaryActionView,
                    ConstraintSet.START,
                    R.id.messageTextView,
                    ConstraintSet.START
                )
                connect(
                    R.id.primaryActionView,
                    ConstraintSet.TOP,
                    R.id.messageTextView,
                    ConstraintSet.BOTTOM,
                    smallOffset
                )
                connect(
                    R.id.primaryActionView,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                getConstraint(R.id.primaryActionView).layout.verticalBias = 0.0f

                applyTo(rootLayout)
                // Any constraint set stored on the layout is cleared so the params just applied
                // stay in effect, and a new layout pass is requested.
                rootLayout.setConstraintSet(null)
                rootLayout.requestLayout()
            }
        } else {
            // Without body text, the action goes after the title's end, with its top and bottom
            // tied to the title's top and bottom and bias 1.
            ConstraintSetHelper().apply {
                clone(rootLayout)
                connect(
                    R.id.primaryActionView,
                    ConstraintSet.START,
                    R.id.titleTextView,
                    ConstraintSet.END
                )
                connect(
                    R.id.primaryActionView,
                    ConstraintSet.TOP,
                    R.id.titleTextView,
                    ConstraintSet.TOP
                )
                connect(
                    R.id.primaryActionView,
                    ConstraintSet.BOTTOM,
                    R.id.titleTextView,
                    ConstraintSet.BOTTOM
                )

                getConstraint(R.id.primaryActionView).layout.verticalBias = 1.0f

                applyTo(rootLayout)
                rootLayout.setConstraintSet(null)
                rootLayout.requestLayout()
            }
        }
    }
}
