/*
 * Rx action that, once run, tells the RTMP destination view model the save finished by calling
 * onSaved.
 */
package unnamed;

import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel;

public final class NavigateAfterSave
implements RxAction {
    public final RtmpDestinationViewModel viewModel;

    public NavigateAfterSave(RtmpDestinationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.onSaved();
    }
}
