/*
 * The base for the Periscope destination screen's binding. It keeps the destination label and
 * enabled switch views, plus the view model field that getViewModel returns. Subclasses must
 * implement setViewModel, which decides how the view model is stored and bound.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvalix.ce.golive.presentation.periscope.PeriscopeDestinationViewModel;

public abstract class PeriscopeDestinationBinding extends ViewDataBinding {

    public final TextView destinationLabel;

    public final SwitchMaterial enabledSwitch;
    /**
     * Returned by getViewModel. Nothing in this class assigns it, so it stays null until a
     * subclass stores one.
     */
    public PeriscopeDestinationViewModel mViewModel;

    public PeriscopeDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Guideline endGuideline, View horizontalDivider, TextInputLayout nicknameInputLayout,
                                          TextView destinationLabel, SwitchMaterial enabledSwitch, Guideline startGuideline,
                                          MaterialToolbar toolbar) {
        // _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);

        this.destinationLabel = destinationLabel;
        this.enabledSwitch = enabledSwitch;
    }

    public abstract void setViewModel(PeriscopeDestinationViewModel viewModel);

    public PeriscopeDestinationViewModel getViewModel() {
        return mViewModel;
    }

}
