/*
 * Declares a single handler that takes a ProductionMessage and returns a boolean.
 */
package unnamed;

public interface CoordinatorEventHandler {
   boolean handleEvent(ProductionMessage event);
}
