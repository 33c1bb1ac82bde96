/*
 * Drops each item whose key, taken by the key selector, equals the key of the item just before it,
 * using the supplied equater to compare. Subscribing wraps the downstream observer in
 * DistinctObserver, which keeps the last key and applies the same rule on two paths: onNext when
 * items are pushed, and poll when a fused queue is drained, where onNext only passes items along.
 * For example, keys A, A, B, A let the first, third and fourth items through.
 */
package unnamed;

import io.reactivex.ObservableSource;

public final class DistinctUpstream<T, K> extends AbstractObservableUpstream<T, T> {

    public final Mapper<? super T, K> keySelector;

    public final Comparer<? super K, ? super K> equater;

    public DistinctUpstream(ObservableSource<T> upstream, Mapper<? super T, K> keySelector, Comparer<? super K, ? super K> equater) {
        super(upstream);
        this.keySelector = keySelector;
        this.equater = equater;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new DistinctObserver<T, K>(observer, keySelector, equater));
    }

    public static final class DistinctObserver<T, K> extends BasicFuseableObserver<T, T> {
        public final Mapper<? super T, K> keySelector;

        public final Comparer<? super K, ? super K> equater;

        /**
         * A separate flag, so that a null key still counts as a recorded first key.
         */
        public boolean hasLastKey;
        public K lastKey;

        public DistinctObserver(Observer<? super T> actual, Mapper<? super T, K> keySelector, Comparer<? super K, ? super K> equater) {
            super(actual);
            this.keySelector = keySelector;
            this.equater = equater;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            if (sourceMode != NONE) {
                downstream.onNext(t);
                return;
            }

            K key;
            try {
                key = keySelector.apply(t);
                if (hasLastKey) {
                    K k = lastKey;

                    // Keys are compared with the caller's equater.
                    boolean equal = equater.test(k, key);
                    // The key is stored even on a match, so each item is compared with its direct
                    // predecessor, not with the last emitted one.
                    lastKey = key;
                    if (equal) {
                        return;
                    }
                } else {
                    hasLastKey = true;

                    lastKey = key;
                }
            } catch (Throwable e) {
                // A throwing selector or equater ends the stream through fail, and this item is
                // dropped.
                fail(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public T poll() throws Exception {
            // Keeps pulling until an item differs from its predecessor, or returns null once the
            // queue is empty.
            for (;;) {
                T v = queue.poll();
                if (v == null) {
                    return null;
                }

                K key = keySelector.apply(v);
                if (!hasLastKey) {
                    hasLastKey = true;
                    lastKey = key;
                    return v;
                }
                K k = lastKey;
                boolean equal = equater.test(k, key);
                if (!equal) {
                    lastKey = key;
                    return v;
                }
                lastKey = key;
            }
        }
    }
}
