/*
 * Builds a fresh LogoDetailViewState holding only the view model's current path as image path,
 * ignoring the incoming state.
 */
package unnamed

import com.ralvalix.multicam.gfx.logo.LogoDetailViewModel

class LogoDetailStateLambda(
        private val viewModel: LogoDetailViewModel
) : Function1<LogoDetailViewState, LogoDetailViewState> {

    override fun invoke(state: LogoDetailViewState): LogoDetailViewState {
        return LogoDetailViewState(
                imagePath = viewModel.path
        )
    }

}
