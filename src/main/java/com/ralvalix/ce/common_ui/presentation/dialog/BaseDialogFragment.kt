/*
 * Builds an AlertDialog-backed DialogFragment whose title, message, buttons and optional
 * data-bound layout come from resource ids that subclasses override. onCreateDialog reads each id
 * and skips any left at the sentinel. It wires each button to a listener that calls a hook, and
 * inflates the binding when a layout is given. onCreateView then gives that binding's root to the
 * fragment, so subclasses can use binding and receive onViewCreated. The view model is resolved
 * lazily through Koin from the class passed to the constructor.
 */
package com.ralvalix.ce.common_ui.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.ce.ui.production.StreamEndedDialog
import kotlin.reflect.KClass
import androidx.databinding.DataBindingUtil as BindingInflater
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel as viewModelLazy

/**
 * Sentinel for an id a subclass did not override; each optional part of the dialog is added only
 * when its id differs from this value.
 */
private const val NO_RESOURCE_ID = -1

abstract class BaseDialogFragment<VM : BaseViewModel, DB : ViewDataBinding>(protected val viewModelClass: KClass<VM>) :
    DialogFragment() {

    @get:LayoutRes
    protected open val layoutResId = NO_RESOURCE_ID

    @get:StringRes
    protected open val titleResId = NO_RESOURCE_ID

    @get:StringRes
    protected open val messageResId = NO_RESOURCE_ID

    @get:StringRes
    protected open val confirmButtonResId = NO_RESOURCE_ID

    @get:StringRes
    protected open val positiveButtonResId = NO_RESOURCE_ID

    @get:StringRes
    protected open val negativeButtonResId = NO_RESOURCE_ID

    /**
     * Set only in onCreateDialog, and only when layoutResId is given; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DB

    open val viewModel: VM by viewModelLazy(clazz = viewModelClass)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val safeContext = requireContext()

        // A theme id of 0 makes the builder use the context's default alert dialog theme.
        val builder = DialogBuilder(safeContext, 0)
        if (titleResId != NO_RESOURCE_ID) {
            builder.setTitle(titleResId)
        }
        if (messageResId != NO_RESOURCE_ID) {
            builder.setMessage(messageResId)
        }

        if (confirmButtonResId != NO_RESOURCE_ID) {
            builder.setPositiveButton(confirmButtonResId, ButtonClickListener(0, this))
        }

        // The builder keeps a single positive button, so when both the confirm and positive ids
        // are set, this one replaces the confirm button.
        if (positiveButtonResId != NO_RESOURCE_ID) {
            builder.setPositiveButton(positiveButtonResId, ButtonClickListener(1, this))
        }

        if (negativeButtonResId != NO_RESOURCE_ID) {
            builder.setNegativeButton(negativeButtonResId, ButtonClickListener(2, this))
        }

        if (layoutResId != NO_RESOURCE_ID) {
            val layoutInflater = LayoutInflater.from(safeContext)
            binding = BindingInflater.inflate(layoutInflater, layoutResId, null, false)
            // Lets LiveData expressions in the layout observe values and update within this
            // fragment's lifecycle.
            binding.setLifecycleOwner(this)
            builder.setView(binding.root)
        }

        builder.setOnCancelListener(onCancelListener())
        builder.setOnDismissListener(onDismissListener())

        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = if (this is StreamEndedDialog) false else true
        // Returning the binding root gives the fragment a view, and that is what makes
        // onViewCreated run for subclasses; without a layout it falls back to the default.
        return if (::binding.isInitialized) binding.root else super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    open fun onConfirm() {
    }

    open fun onCancel() {
    }

    open fun onDismiss() {
    }

    // Routes a dialog button click to the handler selected by commandId
    private class ButtonClickListener(
        private val commandId: Int,
        private val fragment: BaseDialogFragment<*, *>
    ) : DialogInterface.OnClickListener {

        /**
         * The which argument is ignored; the id fixed at construction picks the hook: 0 calls
         * onConfirm, 1 calls onCancel and 2 calls onDismiss. Any other id does nothing.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (commandId) {
                0 ->
                    fragment.onConfirm()
                1 ->
                    fragment.onCancel()
                2 ->
                    fragment.onDismiss()
            }
        }
    }

    private fun onDismissListener(): DialogInterface.OnDismissListener {
        return DialogInterface.OnDismissListener { onDismiss() }
    }

    private fun onCancelListener(): DialogInterface.OnCancelListener {
        return DialogInterface.OnCancelListener { onCancel() }
    }
}
