package unnamed;

import com.ralvalix.multicam.settings.presentation.support.SubmitProblemViewModel;

// One class serves two callbacks; id selects which body runs.
public final class SubmitProblemCallback<T> implements RxConsumer {
	public final int id;
	public final Object receiver;

	public SubmitProblemCallback(int id, Object receiver) {
		super();
		this.id = id;
		this.receiver = receiver;
	}

	@Override
	public final void accept(Object object) {
		switch(this.id) {
			case 0: {
				LiveDataUtils.setValue(((SubmitProblemViewModel)this.receiver).loading, Boolean.FALSE);
				return;
			}
			case 1: {
				LiveDataUtils.emit(((SubmitProblemViewModel)this.receiver).events, SubmitProblemViewModel.Event.Submitted.INSTANCE);
				return;
			}
			default: {
				throw null;
			}
		}
	}
}
