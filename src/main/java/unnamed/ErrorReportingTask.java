/*
 * Runnable base whose run executes runTask and hands any thrown Exception to the callback; with no
 * callback the exception is dropped, while Errors still propagate.
 */
package unnamed;

public abstract class ErrorReportingTask implements Runnable {
    public final ErrorCallback<?> callback;

    public ErrorReportingTask() {
        this.callback = null;
    }

    public ErrorReportingTask(ErrorCallback<?> callback) {
        this.callback = callback;
    }

    public abstract void runTask();

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Exception ex) {
            if (null != callback) {
                callback.onError(ex);
            }
        }
    }
}
