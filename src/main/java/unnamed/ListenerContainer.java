/*
 * Nests an empty Listener marker interface inside an otherwise empty interface; neither one
 * declares a method.
 */
package unnamed;

public interface ListenerContainer {
    interface Listener {}
}
