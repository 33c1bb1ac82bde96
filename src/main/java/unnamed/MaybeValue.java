/*
 * Serializable optional value: isPresent tells whether getValue has a value to give.
 */
package unnamed;

import java.io.Serializable;

public abstract class MaybeValue<T> implements Serializable {
    public abstract boolean isPresent();
    
    public abstract T getValue();
}
