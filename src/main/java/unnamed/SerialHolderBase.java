/*
 * An abstract Serializable base with a nested abstract subclass, SerialHolder, that extends it and
 * is also Serializable.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerialHolderBase implements Serializable {
    public abstract static class SerialHolder extends SerialHolderBase implements Serializable { }
}
