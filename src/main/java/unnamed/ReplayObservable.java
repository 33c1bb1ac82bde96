/*
 * A connectable Observable that multicasts one upstream to many observers. Subscribers join the
 * current ReplayConnection, and connect subscribes that connection to the source at most once. The
 * connection is itself an AtomicReference to a copy-on-write array of ReplayObserverEntry items.
 * onNext forwards each value only to the entries present at that moment, with no buffering, so
 * late subscribers miss earlier items. A terminal event or dispose swaps in the TERMINATED array.
 * connect replaces a missing or terminated connection with a fresh one, while subscribe only
 * creates one when none exists.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.ResettableConnectable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.observables.ConnectableObservable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplayObservable<T> extends ConnectableObservable<T> implements ResettableConnectable {

    public final ObservableSource<T> source;
    /**
     * Holds the current subscriber that is, will be or just was subscribed to the current upstream.
     */
    public final AtomicReference<ReplayConnection<T>> connection;

    public ReplayObservable(ObservableSource<T> source) {
        this.source = source;
        this.connection = new AtomicReference<>();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ReplayConnection<T> subject;

        // Retries when another thread installs a connection first; the compareAndSet makes racing
        // subscribers share one connection.
        for (; ; ) {
            subject = connection.get();
            if (subject == null) {
                ReplayConnection<T> newSubject = new ReplayConnection<>(connection);
                if (connection.compareAndSet(subject, newSubject)) {
                    subject = newSubject;
                } else {
                    continue;
                }
            }

            ReplayObserverEntry<T> inner = new ReplayObserverEntry<>(observer, subject);
            // onSubscribe runs before the entry joins the array, so an observer that disposes
            // right away is handled after the add.
            observer.onSubscribe(inner);

            boolean added = false;
            // The array is copied with the new entry appended, and the loop rereads and retries on
            // contention; for example, entries [a, b] become [a, b, inner].
            reject:
            for (; ; ) {
                ReplayObserverEntry[] c = subject.get();
                // A terminated connection takes no more observers, so the loop exits with added
                // false.
                if (c == ReplayConnection.TERMINATED) {
                    break reject;
                }
                int len = c.length;

                @SuppressWarnings("unchecked") ReplayObserverEntry<T>[] u = new ReplayObserverEntry[len + 1];

                System.arraycopy(c, 0, u, 0, len);
                u[len] = inner;

                if (subject.compareAndSet(c, u)) {
                    added = true;
                    break reject;
                }
            }

            if (added) {
                // If the entry was disposed before it was in the array, its own removeObserver
                // found nothing, so it is removed again here.
                if (inner.isDisposed()) {
                    subject.removeObserver(inner);
                }
                return;
            } else {
                // error is written before TERMINATED is swapped in, so it is non-null after
                // onError and null after completion or dispose, which then yields onComplete.
                Throwable ex = subject.error;
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
                return;
            }
        }
    }

    @Override
    public void resetIf(Disposable current) {
        // Clears the connection only if it is still the given one, so a newer connection is never
        // dropped.
        connection.compareAndSet((ReplayConnection<T>) current, null);
    }

    @Override
    public void connect(Consumer<? super Disposable> consumer) {
        ReplayConnection<T> subject;

        for (; ; ) {
            subject = connection.get();
            // A missing or terminated connection is replaced; the retry loop makes racing connects
            // agree on one.
            if (subject == null || subject.isDisposed()) {
                ReplayConnection<T> newSubject = new ReplayConnection<>(connection);
                if (connection.compareAndSet(subject, newSubject)) {
                    subject = newSubject;
                } else {
                    continue;
                }
            }
            break;
        }

        // Only the caller that flips connected from false to true subscribes to the source. The
        // plain get() skips the CAS once a connection is already connected.
        boolean doConnect = !subject.connected.get() && subject.connected.compareAndSet(false, true);
        try {
            // The consumer receives the connection as a Disposable before the upstream starts, so
            // it can cancel even a synchronous source.
            consumer.accept(subject);
        } catch (Throwable ex) {
            ParameterizedTypes.throwIfFatal(ex);
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        if (doConnect) {
            source.subscribe(subject);
        }
    }

    public static final class ReplayConnection<T> extends AtomicReference<ReplayObserverEntry<T>[]> implements Observer<T>, Disposable {

        /**
         * EMPTY and TERMINATED are both zero-length and are told apart only by identity: EMPTY
         * means no observers, and TERMINATED means done or disposed.
         */
        public static final ReplayObserverEntry[] EMPTY = new ReplayObserverEntry[0];
        public static final ReplayObserverEntry[] TERMINATED = new ReplayObserverEntry[0];

        public final AtomicReference<ReplayConnection<T>> parent;
        public final AtomicReference<Disposable> upstream;
        public final AtomicBoolean connected;
        /**
         * Set only in onError, before the TERMINATED swap that publishes it to late subscribers.
         */
        public Throwable error;

        @SuppressWarnings("unchecked")
        public ReplayConnection(AtomicReference<ReplayConnection<T>> parent) {
            this.connected = new AtomicBoolean();
            this.parent = parent;
            this.upstream = new AtomicReference<>();
            lazySet(EMPTY);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps the first upstream disposable only.
            DisposableHelper.setOnce(upstream, d);
        }

        @Override
        public void onNext(T value) {
            // Iterates a snapshot of the array, so observers added during the loop start with the
            // next item.
            for (ReplayObserverEntry<T> e : get()) {
                e.downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable ex) {
            error = ex;
            // lazySet marks the upstream as disposed without calling dispose on it, because the
            // upstream has already terminated.
            upstream.lazySet(DisposableHelper.DISPOSED);
            // getAndSet takes the current observers and blocks further adds in one atomic step, so
            // each observer gets the terminal event once.
            for (ReplayObserverEntry<T> e : getAndSet(TERMINATED)) {
                e.downstream.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            upstream.lazySet(DisposableHelper.DISPOSED);
            for (ReplayObserverEntry<T> e : getAndSet(TERMINATED)) {
                e.downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // The observers present here get no terminal event. The parent is cleared only if it
            // still points here, and then the upstream is cancelled.
            getAndSet(TERMINATED);
            parent.compareAndSet(this, null);
            DisposableHelper.dispose(upstream);
        }

        @Override
        public boolean isDisposed() {
            return get() == TERMINATED;
        }

        @SuppressWarnings("unchecked")
        public void removeObserver(ReplayObserverEntry<T> inner) {
            for (; ; ) {
                ReplayObserverEntry<T>[] c = get();
                int len = c.length;
                // An empty array, whether EMPTY or TERMINATED, is left untouched, so a terminated
                // connection never reverts to accepting observers.
                if (len == 0) {
                    return;
                }
                int j = -1;
                for (int i = 0; i < len; i++) {
                    if (c[i] == inner) {
                        j = i;
                        break;
                    }
                }

                // The entry is absent, for example because it was already removed.
                if (j < 0) {
                    return;
                }

                ReplayObserverEntry<T>[] u;
                // Removing the last entry reuses the shared EMPTY array. Otherwise the entries
                // around j are copied: removing b at j = 1 from [a, b, c] gives [a, c].
                if (len == 1) {
                    u = EMPTY;
                } else {
                    u = new ReplayObserverEntry[len - 1];
                    System.arraycopy(c, 0, u, 0, j);
                    System.arraycopy(c, j + 1, u, j, len - j - 1);
                }
                // On a lost race the whole search and copy is redone against the new array.
                if (compareAndSet(c, u)) {
                    return;
                }
            }
        }
    }

    /**
     * Holds its connection as the reference value, and null marks the entry as disposed.
     */
    public static final class ReplayObserverEntry<T> extends AtomicReference<ReplayConnection<T>> implements Disposable {
        public final Observer<? super T> downstream;

        public ReplayObserverEntry(Observer<? super T> downstream, ReplayConnection<T> state) {
            this.downstream = downstream;
            lazySet(state);
        }

        @Override
        public void dispose() {
            // getAndSet(null) makes dispose idempotent: only the first call sees the connection
            // and removes the entry.
            ReplayConnection<T> r = getAndSet(null);
            if (r != null) {
                r.removeObserver(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }

}
