/*
 * Error consumer that logs the throwable at debug level under a forgetNetwork prefix, then posts
 * the Reset event to the view model's events.
 */
package unnamed;

import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel;

public final class ForgetNetworkErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

	public final SetupMevoViewModel viewModel;

	@Override
	public void accept(final Throwable o) {
		final Throwable throwable = (Throwable) o;
		Logger.INSTANCE.d(throwable, "forgetNetwork: " + throwable);
		LiveDataExtensionsKt.castAndSetEvent(viewModel.getEvents(), SetupMevoViewModel.Event.Reset.INSTANCE);
	}

	public ForgetNetworkErrorHandler(SetupMevoViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
