package unnamed;

/**
 * Delivers at most one value. States: 0 no request and no value, 1 value waiting for a request,
 * 2 request waiting for a value, 3 value delivered, 4 cancelled, 8 fused and empty,
 * 16 fused with a value ready, 32 fused value consumed.
 */
public class SingleItemSubscription<T> extends FusableSubscription<T> {


    public final ItemSubscriber<? super T> subscriber;
    public T value;

    public SingleItemSubscription(ItemSubscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }


    @Override
    public void cancel() {
        set(4);
        value = null;
    }

    @Override
    public final void clear() {
        lazySet(32); // marks the fused value as consumed so poll returns nothing more
        value = null;
    }

    @Override
    public final T poll() {
        if (get() == 16) {
            lazySet(32); // the fused value is handed out only once
            T ret = value;
            value = null; // removing reference of value to not leak
            return ret;
        } else {
            return null;
        }
    }

    @Override
    public final void request(long n) {
        if (SubscriptionUtils.validate(n)) {
            for (; ; ) {
                int s = get();
                if ((s & ~1) != 0) { // already requested, delivered, cancelled or fused
                    return;
                }
                if (s == 1) { // a value waits for this request
                    if (compareAndSet(1, 3)) {
                        T v = value;
                        if (v != null) {
                            this.value = null; // removing reference of value to not leak
                            ItemSubscriber<? super T> s1 = this.subscriber;
                            s1.onNext(v);
                            if (get() != 4) { // not cancelled
                                s1.onComplete();
                            }
                        }
                    }
                    return;
                }
                if (compareAndSet(0, 2)) {
                    return;
                }
            }
        }
    }

    @Override
    public final int requestFusion(int requestedMode) {
        if ((requestedMode & 2) != 0) {
            lazySet(8);
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    public final void offer(T value) {
        int s = get();
        do {
            if (s == 8) {
                this.value = value;
                lazySet(16);
                ItemSubscriber<? super T> s1 = this.subscriber;
                s1.onNext(value);
                if (get() != 4) { // not cancelled
                    s1.onComplete();
                }
                return;
            }
            if ((s & ~2) != 0) { // a value was already offered, or cancelled
                return;
            }
            if (s == 2) { // a request waits for this value
                lazySet(3);
                ItemSubscriber<? super T> s1 = this.subscriber;
                s1.onNext(value);
                if (get() != 4) { // not cancelled
                    s1.onComplete();
                }
                return;
            }
            this.value = value; // value kept until a request arrives
            if (compareAndSet(0, 1)) {
                return;
            }
            s = get();
        } while (s != 4);
        this.value = null; // cancelled, value reference not needed anymore
    }
}
