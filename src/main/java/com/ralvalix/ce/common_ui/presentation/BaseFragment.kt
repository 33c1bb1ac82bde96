package com.ralvalix.ce.common_ui.presentation

import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralvalix.ce.ui.main.MainActivity
import kotlin.reflect.KClass
import unnamed.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Base of every data-bound screen: inflates [layoutId] through data binding, gets its view model
 * from Koin, which observes the fragment's lifecycle and is told of configuration changes.
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding>(protected val viewModelClass: KClass<VM>) :
    Fragment() {

    @get:LayoutRes
    protected abstract val layoutId: Int

    @LayoutRes
    protected open fun getLayoutResId(): Int = layoutId

    open val viewModel: VM by koinViewModel(clazz = viewModelClass)

    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /** The screen keeps the dialog it is handed, to be closed with its view (as [autoClosable]). */
    fun showDialogIfNeeded(dialog: Dialog) {
        autoClosable(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // The host activity routes the view model's coordinator messages.
        viewModel.coordinatorEvents.observeEvent(this) { (activity as? MainActivity)?.navigationEventHandler?.handleEvent(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged(newConfig)
        onConfigurationUpdated(newConfig)
    }

    open fun onConfigurationUpdated(config: Configuration) {
    }

    private val openDialogs = mutableListOf<Dialog>()

    /** Keeps [dialog] to be closed with the view, so no dialog outlives its screen. */
    fun <T : Dialog> autoClosable(dialog: T): T {
        openDialogs.add(dialog)
        return dialog
    }

    override fun onDestroyView() {
        openDialogs.forEach { it.dismiss() }
        openDialogs.clear()
        super.onDestroyView()
    }

    /**
     * Answers a permission request made with [requestPermissions]: granted only when every asked
     * permission is.
     */
    @Deprecated("Deprecated in Fragment")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onPermissionsGranted(requestCode)
        } else {
            onPermissionsDenied(requestCode)
        }
    }

    open fun onPermissionsGranted(requestCode: Int) {
    }

    open fun onPermissionsDenied(requestCode: Int) {
    }
}
