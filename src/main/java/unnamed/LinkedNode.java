/*
 * Singly linked node with a fixed value and a reassignable next link.
 */
package unnamed;

public final class LinkedNode<T> {
    public final T value;
    public LinkedNode<T> next;

    public LinkedNode(T value, LinkedNode<T> next) {
        this.value = value;
        this.next = next;
    }
}
