/*
 * An empty abstract base class; subclasses share only its type.
 */
package unnamed;

public abstract class BaseHolder {
}
