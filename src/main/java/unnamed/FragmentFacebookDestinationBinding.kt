/*
 * Abstract base for the destination settings binding. A subclass passes the layout's views to the
 * constructor, which exposes each one as a read-only property. The two divider includes arrive as
 * their own bindings rather than as views. The subclass also implements setViewModel.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.common_ui.presentation.widget.TwoLineItemView
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel

/**
 * The Facebook destination screen's binding (layout fragment_facebook_destination): its views with
 * ids and the view model variable; FacebookDestinationBinding binds them.
 */
abstract class FragmentFacebookDestinationBinding(
    component: Any?,
    root: View,
    localFieldCount: Int,
    val audienceTargetingBgView: View,
    val audienceDivider: LayoutDividerWithOffsetBinding,
    val audienceTargetingGroup: Group,
    val audienceTargetingTextView: TextView,
    val facebookSwitch: SwitchMaterial,
    val endGuide: Guideline,
    val eventTitleBgView: View,
    val eventTitleView: TextInputLayout,
    val ageView: TwoLineItemView,
    val countriesView: TwoLineItemView,
    val privacyDivider: LayoutDividerWithOffsetBinding,
    val privacySettingsBgView: View,
    val privacySettingsTextView: TextView,
    val privacyView: TwoLineItemView,
    val tagsView: TextView,
    val startGuide: Guideline,
    val toolbar: MaterialToolbar
) : ViewDataBinding(component, root, localFieldCount) {

    /**
     * The setter's JVM name is changed because the generated property setter would have the same
     * signature as the abstract setViewModel below, which would clash at compile time.
     */
    @set:JvmName("setMViewModel")
    var viewModel: FacebookDestinationViewModel? = null

    abstract fun setViewModel(viewModel: FacebookDestinationViewModel?)
}
