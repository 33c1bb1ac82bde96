/*
 * Abstract binding whose constructor forwards the component, root and local field count to
 * ViewDataBinding and keeps the screen's views as read-only properties. The guides, backgrounds,
 * event title and toolbar are nullable, while the privacy item and title view are non-null.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.ce.golive.presentation.vimeo.VimeoDestinationViewModel

/**
 * The Vimeo destination screen's binding (layout fragment_vimeo_destination): its views with ids
 * and the view model variable; VimeoDestinationBinding binds them.
 */
abstract class BaseVimeoDestinationBinding(
    component: Any?,
    root: View,
    localFieldCount: Int,
    val endGuide: Guideline?,
    val eventTitleBgView: View?,
    val eventTitleView: TextInputLayout?,
    val privacySettingsBgView: View?,
    val privacySettingsTextView: TextView?,
    val privacyItem: TwoLineItemView,
    val titleView: TextView,
    val startGuide: Guideline?,
    val toolbar: MaterialToolbar?
) : ViewDataBinding(component, root, localFieldCount) {

    /**
     * The setter is renamed to setMViewModel on the JVM so it does not clash with the abstract
     * setViewModel below, which has the same signature.
     */
    @set:JvmName("setMViewModel")
    var viewModel: VimeoDestinationViewModel? = null

    abstract fun setViewModel(viewModel: VimeoDestinationViewModel?)
}
