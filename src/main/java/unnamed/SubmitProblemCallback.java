/*
 * Consumer that ignores the value it receives and updates the SubmitProblemViewModel held as
 * receiver: id 0 sets the sending state to false, id 1 posts the sent event.
 */
package unnamed;

import com.ralvalix.multicam.settings.presentation.support.SubmitProblemViewModel;

// One class serves two callbacks; id selects which body runs.
public final class SubmitProblemCallback<T> implements io.reactivex.functions.Consumer<Object> {
	public final int id;
	/**
	 * Held as Object and cast on each call, so for ids 0 and 1 it must be a
	 * SubmitProblemViewModel.
	 */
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
				LiveDataExtensionsKt.castAndSet(((SubmitProblemViewModel)this.receiver).getSendingState(), Boolean.FALSE);
				return;
			}
			case 1: {
				LiveDataExtensionsKt.castAndSetEvent(((SubmitProblemViewModel)this.receiver).getSubmitEvents(), SubmitProblemViewModel.SubmitEvent.SentEvent.INSTANCE);
				return;
			}
			default: {
				throw null;
			}
		}
	}
}
