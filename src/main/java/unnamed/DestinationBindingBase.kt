/*
 * Abstract Kotlin data-binding base: each constructor property keeps one view handed in by the
 * concrete binding, and the view model sits in a mutable property that subclasses assign from
 * their setViewModel.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel

/**
 * The custom RTMP destination screen's binding (layout fragment_rtmp_destination): its views with
 * ids and the view model variable; RtmpDestinationFragmentBinding binds them.
 */
internal abstract class DestinationBindingBase(
    component: Any?,
    root: View,
    localFieldCount: Int,
    val deleteButton: Button,
    val endGuide: Guideline,
    val urlLayout: TextInputLayout,
    val saveButton: TextView,
    val startGuide: Guideline,
    val streamKeyLayout: TextInputLayout,
    val titleLayout: TextInputLayout,
    val toolbar: MaterialToolbar,
    val urlModeTextView: TextView
) : ViewDataBinding(component, root, localFieldCount) {

    /**
     * Renaming the setter keeps it from clashing with the abstract setViewModel below, which would
     * otherwise have the same JVM signature.
     */
    @set:JvmName("setMViewModel")
    var viewModel: RtmpDestinationViewModel? = null

    /**
     * Implemented by the concrete binding; null is accepted.
     */
    abstract fun setViewModel(model: RtmpDestinationViewModel?)
}
