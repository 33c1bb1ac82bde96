/*
 * Push source: subscribe registers an observer of T or of any supertype.
 */
package unnamed;

public interface ValueSource<T> {
    void subscribe(ValueObserver<? super T> observer);
}
