/*
 * Base for flows delivered to a ResultObserver: subscribe rejects a null observer and hands off to
 * subscribeActual, while map and flatMapCompletable wrap this flow in operator objects.
 */
package unnamed;

import io.reactivex.Completable;

import java.util.Objects;

public abstract class SettingsFlow<T> implements CoroutineScopeProvider<T> {

	@Override
	public final void subscribe(final ResultObserver<? super T> observer) {
		Objects.requireNonNull(observer, "observer is null");
		try {
			subscribeActual(observer);
		} catch (NullPointerException ex) {
			throw ex;
		} catch (Throwable ex) {
			ParameterizedTypes.throwIfFatal(ex);
			NullPointerException npe = new NullPointerException("subscribeActual failed");
			npe.initCause(ex);
			throw npe;
		}
	}

	public abstract void subscribeActual(ResultObserver<? super T> observer);

	public final Completable flatMapCompletable(final Mapper<? super T, ? extends CompletableProducer> mapper) {
		return new FlatMapCompletableFlow<>(this, mapper);
	}

  public final <R> SettingsFlow<R> map(Mapper<? super T, ? extends R> mapper) {
    return new MapFlow<>(this, mapper);
  }
}
