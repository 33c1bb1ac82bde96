/*
 * Merges several signal sources into one stream: each source's latest value is kept by index, and
 * once every source has emitted, each new value runs the combiner on a snapshot of all latest
 * values. subscribeActual picks a path by source count. With two or more sources, a ZipCoordinator
 * owns the shared values array, a queue of (inner subscriber, snapshot) pairs and the request
 * counter, and one ZipInnerSubscriber per source feeds it under the coordinator's lock. drain,
 * serialized by the coordinator's own counter, turns queued snapshots into downstream values and
 * lets inner subscribers request more.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class CombineLatestObservable<T, R> extends RxObservable<R> {

	public final SignalSource<? extends T>[]       sources;
	public final Mapper<? super Object[], ? extends R> combiner;
	public final int                               bufferSize;
	private final boolean                          delayError;

	public CombineLatestObservable(
			SignalSource<? extends T>[] sources,
			Mapper<? super Object[], ? extends R> combiner,
			int bufferSize, boolean delayError) {
		this.sources = sources;
		this.combiner = combiner;
		this.bufferSize = bufferSize;
		this.delayError = delayError;
	}

	@Override
	public void subscribeActual(final SignalSubscriber<? super R> subscriber) {
		final NoOpSubscription empty = NoOpSubscription.INSTANCE;

		SignalSource<? extends T>[] sources = this.sources;

		int count;
		if (sources == null) {
			try {
				throw null;
			} catch (Throwable ex) {
				ParameterizedTypes.throwIfFatal(ex);
				subscriber.onSubscribe(empty);
				subscriber.onError(ex);
				return;
			}
		} else {
			count = sources.length;
		}

		// With no sources nothing can ever combine, so the subscriber completes at once.
		if (count == 0) {
			subscriber.onSubscribe(empty);
			subscriber.onComplete();
			return;
		}
		// A single source needs no coordinator: ArrayMapper wraps each value in a one-element
		// array and passes it to the combiner.
		if (count == 1) {
			sources[0].subscribe(new MappedFlow.MapSubscriber<>(subscriber, new ArrayMapper()));
			return;
		}

		ZipCoordinator<T, R> coordinator = new ZipCoordinator<T, R>(subscriber, combiner, count, bufferSize, delayError);

		// The coordinator goes downstream before any source is subscribed, so requests and
		// cancellation can arrive while sources attach.
		subscriber.onSubscribe(coordinator);

		ZipInnerSubscriber<T>[] subscribers = coordinator.subscribers;

		for (int i = 0; i < count; i++) {
			// Stops subscribing further sources once an earlier one has already ended the stream
			// or downstream has cancelled.
			if (coordinator.done || coordinator.cancelled) {
				break;
			}
			sources[i].subscribe(subscribers[i]);
		}
	}


	public static final class ZipCoordinator<T, R> extends FusedSubscriptionBase<R> {
		public final SignalSubscriber<? super R>            downstream;
		public final Mapper<? super Object[], ? extends R> combiner;
		public final ZipInnerSubscriber<T>[]   subscribers;
		/**
		 * Latest value per source index; a null slot means that source has not emitted yet.
		 */
		public final Object[]              values;
		/**
		 * Entries come in pairs: first the inner subscriber that triggered a snapshot, then the
		 * snapshot array itself.
		 */
		public final LinkedArrayQueue<Object> queue;
		public final AtomicLong            requested;

		public final AtomicReference<Throwable> errors;
		public final boolean                    delayErrors;

		public volatile boolean cancelled;

		public volatile boolean done;

		public boolean outputFused;

		/**
		 * Counts sources that finished after emitting; innerValueReady compares it with the source
		 * count.
		 */
		public int completedIndex;

		/**
		 * Number of non-null slots in values; once it equals the source count, every later value
		 * is queued as a snapshot.
		 */
		public int filled;

		@SuppressWarnings("unchecked")
		public ZipCoordinator(SignalSubscriber<? super R> actual,
					   Mapper<? super Object[], ? extends R> combiner, int count, int bufferSize, boolean delayErrors) {
			this.downstream = actual;
			this.combiner = combiner;
			ZipInnerSubscriber<T>[] subscribers =
					new ZipInnerSubscriber[count];
			for (int i = 0; i < count; i++) {
				subscribers[i] = new ZipInnerSubscriber<T>(this, i, bufferSize);
			}
			this.subscribers = subscribers;
			this.values = new Object[count];
			this.queue = new LinkedArrayQueue<Object>(bufferSize);
			this.requested = new AtomicLong();
			this.errors = new AtomicReference<Throwable>();
			this.delayErrors = delayErrors;
		}

		@Override
		public void cancel() {
			cancelled = true;
			cancelAll();
		}

		@Override
		public void clear() {
			queue.clear();
		}

		@SuppressWarnings("unchecked")
		@Override
		public R poll() throws Exception {
			// Reads one pair, subscriber then snapshot; after combining, that subscriber gets a
			// replenish credit toward its next request.
			Object o = queue.poll();
			if (o == null) {
				return null;
			}

			ZipInnerSubscriber<T> inner = (ZipInnerSubscriber<T>)o;

			Object v = queue.poll();

			R result = combiner.apply((Object[]) v);
			Objects.requireNonNull(result, "The combiner returned a null value");

			inner.replenish();

			return result;
		}

		public void cancelAll() {
			for (ZipInnerSubscriber<T> s : subscribers) {
				SubscriptionRefs.cancel(s);
			}
		}

		@Override
		public void request(long n) {
			if (SubscriptionRefs.validate(n)) {
				ParameterizedTypes.addRequested(requested, n);
				drain();
			}
		}

		/**
		 * Returns true when the stream ends here. Cancellation clears everything. With
		 * delayErrors, a finished stream waits for an empty queue and then signals the collected
		 * error or completion. Without it, a collected error is emitted at once and queued
		 * snapshots are dropped.
		 */
		public boolean checkTerminated(boolean d, boolean empty, SignalSubscriber<?> a, LinkedArrayQueue<?> q) {
			if (cancelled) {
				cancelAll();
				q.clear();
				return true;
			}
			if (d) {
				if (delayErrors) {
					if (empty) {
						cancelAll();

						Throwable e = ErrorCollector.terminate(errors);
						// A null or TERMINATED result counts as no error, so completion is
						// signalled.
						if (e != null && e != ErrorCollector.TERMINATED) {
							a.onError(e);
						} else {
							a.onComplete();
						}
						return true;
					}
				} else {
					Throwable e = ErrorCollector.terminate(errors);
					if (e != null && e != ErrorCollector.TERMINATED) {
						cancelAll();
						q.clear();
						a.onError(e);
						return true;
					} else
					if (empty) {
						cancelAll();

						a.onComplete();
						return true;
					}
				}
			}

			return false;
		}

		@Override
		public boolean isEmpty() {
			return queue.isEmpty();
		}

		@Override
		public int requestFusion(int requestedMode) {
			// mode 4 refuses fusion; otherwise only mode 2 is granted
			if ((requestedMode & 4) != 0) {
				return 0;
			}
			// For example, requested mode 3 yields 2 and switches drain to fused mode, while mode
			// 1 yields 0.
			int mode = requestedMode & 2;
			outputFused = mode != 0;
			return mode;
		}

		public void drain() {
			// Only the caller that raises the counter from zero runs the loop; others only bump
			// it, and the loop repeats until addAndGet shows no missed calls.
			if (getAndIncrement() != 0) {
				return;
			}

			int missed = 1;

			// In fused mode downstream pulls values through poll, so drain only signals readiness
			// with onNext(null) and checks for error or completion.
			if (outputFused) {
				SignalSubscriber<? super R> a = downstream;
				LinkedArrayQueue<Object> q = queue;

				for (; ; ) {

					if (cancelled) {
						q.clear();
						return;
					}

					Throwable ex = errors.get();
					if (ex != null) {
						q.clear();
						a.onError(ex);
						return;
					}

					boolean d = done;
					boolean empty = q.isEmpty();

					if (!empty) {
						a.onNext(null);
					}

					if (d && empty) {
						a.onComplete();
						return;
					}

					missed = addAndGet(-missed);
					if (missed == 0) {
						break;
					}
				}
			} else {

				SignalSubscriber<? super R> a = downstream;
				LinkedArrayQueue<Object> q = queue;

				do {

					long r = requested.get();
					long e = 0L;

					// Emits at most r combined values in this pass; e counts them.
					while (e != r) {
						boolean d = done;

						Object o = q.poll();

						boolean empty = o == null;

						if (checkTerminated(d, empty, a, q)) {
							return;
						}

						if (empty) {
							break;
						}

						// Second entry of the pair whose subscriber was just polled.
						Object[] array = (Object[])q.poll();

						R v;

						try {
							v = combiner.apply((Object[]) array);
							Objects.requireNonNull(v, "The combiner returned a null value");
						} catch (Throwable ex) {
							ParameterizedTypes.throwIfFatal(ex);
							cancelAll();
							ErrorCollector.addError(errors, ex);
							Throwable ex2 = ErrorCollector.terminate(errors);

							a.onError(ex2);
							return;
						}

						// After the value is passed on, the source whose value triggered it gets a
						// replenish credit.
						a.onNext(v);
						((ZipInnerSubscriber<T>) o).replenish();
						e++;
					}

					// Having met the request exactly, checks for termination so completion is not
					// held back until the next request.
					if (e == r) {
						boolean d = done;
						boolean empty = q.isEmpty();
						if (checkTerminated(d, empty, a, q)) {
							return;
						}
					}

					// Long.MAX_VALUE means unbounded demand and is never decremented.
					if (e != 0L && r != Long.MAX_VALUE) {
						requested.addAndGet(-e);
					}

					missed = addAndGet(-missed);
				} while (missed != 0);
			}
		}

		/**
		 * Runs when a source completes, or errs with delayErrors. If that source never emitted, no
		 * snapshot can ever be complete, so the stream is done at once. Otherwise completions are
		 * counted, and the stream is done only when every source has finished. For example, with 3
		 * sources that all emitted, the first two completions set completedIndex to 1 and 2 and
		 * return without draining, and the third reaches 3 and sets done.
		 */
		public void innerValueReady(int index) {
			synchronized (this) {
				Object[] os = values;
				if (os[index] != null) {
					int a = completedIndex + 1;
					if (a == os.length) {
						done = true;
					} else {
						completedIndex = a;
						return;
					}
				} else {
					done = true;
				}
			}
			drain();
		}
	}

	public static final class ZipInnerSubscriber<T> extends AtomicReference<SignalSubscription> implements FlowSubscriber<T> {

		public final ZipCoordinator<T, ?> parent;

		public final int index;

		public final int prefetch;

		public final int limit;

		public int produced;

		public ZipInnerSubscriber(ZipCoordinator<T, ?> parent, int index, int prefetch) {
			this.parent = parent;
			this.index = index;
			this.prefetch = prefetch;
			// Re-request threshold of three quarters of prefetch: a prefetch of 128 gives 128 - 32
			// = 96.
			this.limit = prefetch - (prefetch >> 2);
		}

		@Override
		public void onSubscribe(SignalSubscription d) {
			long m = prefetch;
			// Requests the prefetch amount only when this is the first subscription set.
			if (SubscriptionRefs.setOnce(this, d)) {
				d.request(m);
			}
		}

		@Override
		public void onNext(T t) {
			ZipCoordinator<T, ?> p = parent;

			boolean complete = false;
			final int index = this.index;
			// Locking on the coordinator keeps filled, values and queued snapshots consistent
			// across sources.
			synchronized (p) {
				Object[] array = p.values;
				int a = p.filled;
				// A slot is counted only the first time its source emits.
				if (array[index] == null) {
					a++;
					p.filled = a;
				}
				array[index] = t;
				if (array.length == a) {
					// Queues a clone, so later values from any source cannot alter a snapshot
					// still awaiting the combiner.
					p.queue.offer(p.subscribers[index], array.clone());
					complete = false;
				} else {
					complete = true;
				}
			}
			// A value that produced no snapshot is consumed here and credited at once; queued
			// values are credited in drain or poll after emission.
			if (complete) {
				p.subscribers[index].replenish();
			} else {
				p.drain();
			}
		}

		public void replenish() {
			// Requests limit more items after every limit consumed values, for example 96 at a
			// time with prefetch 128.
			int p = produced + 1;
			if (p == limit) {
				produced = 0;
				get().request(p);
			} else {
				produced = p;
			}
		}

		@Override
		public void onError(Throwable t) {
			ZipCoordinator<T, ?> p = parent;
			final int index = this.index;

			// If the collector accepts the error and errors are not delayed, every source is
			// cancelled and drain emits it. With delayErrors, the error counts as this source
			// finishing. A rejected error is reported globally instead.
			if (ErrorCollector.addError(p.errors, t)) {
				if (!p.delayErrors) {
					p.cancelAll();
					p.done = true;
					p.drain();
				} else {
					p.innerValueReady(index);
				}
			} else {
				CoroutineLaunchUtils.reportError(t);
			}
		}

		@Override
		public void onComplete() {
			parent.innerValueReady(index);
		}
	}

	/**
	 * Inner class so it can reach the enclosing observable's combiner.
	 */
	public final class ArrayMapper implements Mapper<T, R> {

		@Override
		public R apply(T t) throws Exception {
			return combiner.apply(new Object[]{t});
		}
	}
}
