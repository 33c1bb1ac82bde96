/*
 * Keeps one upstream Disposable in an atomic reference, so a single object is both the observer
 * and the handle that cancels it; onSubscribe stores it once, and dispose and isDisposed use the
 * shared DISPOSED marker.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable
		extends AtomicReference<Disposable>
		implements CompletionObserver, Disposable {

	@Override
	public void clear() {
		lazySet(DisposableRefs.DISPOSED);
	}

	@Override
	public void dispose() {
		DisposableRefs.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		return get() == DisposableRefs.DISPOSED;
	}

	@Override
	public void onError(final Throwable t) {
		// Marks this as disposed before reporting, so isDisposed is already true when the wrapped
		// error is handed off.
		lazySet(DisposableRefs.DISPOSED);
		CoroutineLaunchUtils.reportError(new OnErrorNotImplementedException(t));
	}

	@Override
	public void onSubscribe(Disposable d) {
		DisposableRefs.setOnce(this, d);
	}
}
