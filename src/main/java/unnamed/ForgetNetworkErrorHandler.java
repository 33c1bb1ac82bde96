package unnamed;

import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel;

public final class ForgetNetworkErrorHandler<T> implements RxConsumer {

	public final SetupMevoViewModel viewModel;

	@Override
	public void accept(final Object o) {
		// Any value other than a Throwable fails this cast. The error is logged and turned into a
		// Reset event instead of being passed on.
		final Throwable throwable = (Throwable) o;
		Logger.d(throwable, "forgetNetwork: " + throwable);
		LiveDataEvents.castAndSetEvent(viewModel.events, SetupMevoViewModel.Event.Reset.INSTANCE);
	}

	public ForgetNetworkErrorHandler(SetupMevoViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
