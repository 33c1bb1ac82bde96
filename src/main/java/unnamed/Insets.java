/*
 * Mutable holder for four float edge offsets; it declares no methods of its own.
 */
package unnamed;

public class Insets extends ShapeBase implements Cloneable {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
