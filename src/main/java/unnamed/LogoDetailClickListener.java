/*
 * Click handler that first notifies the binding's click listener, then has the logo detail view
 * model update its view state with a LogoDetailStateLambda built over that same model.
 */
package unnamed;

import android.view.View;

import com.ralvalix.multicam.gfx.logo.LogoDetailFragment;
import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel;

import java.util.Objects;

public final class LogoDetailClickListener implements View.OnClickListener {
    public final FragmentBinding owner;
    public final LogoDetailViewModel viewModel;

    @Override
    public final void onClick(View view) {
        this.owner.clickListener.onClicked();
        LogoDetailViewModel viewModel = this.viewModel;
        // Fails with NullPointerException before any state update if no view model was supplied.
        Objects.requireNonNull(viewModel);
        viewModel.updateViewState(new LogoDetailStateLambda(viewModel));
    }

    public LogoDetailClickListener(FragmentBinding binding, LogoDetailFragment fragment, LogoDetailViewModel viewModel) {
        this.owner = binding;
        this.viewModel = viewModel;
    }
}
