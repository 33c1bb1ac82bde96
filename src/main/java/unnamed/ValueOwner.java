/*
 * A mutable box for one untyped value that any code may replace.
 */
package unnamed;

public class ValueOwner {
    public Object value;
}
