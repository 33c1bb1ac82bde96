/*
 * Holds a shared TaskDispatcher, fixed to the DefaultTaskDispatcher singleton when the class
 * loads.
 */
package unnamed;

public final class DispatcherHolder {

    public static final TaskDispatcher defaultDispatcher = DefaultTaskDispatcher.INSTANCE;
}
