/*
 * A one-method callback: run takes no arguments and returns nothing.
 */
package unnamed;

public interface RunAction {
    void run();
}
