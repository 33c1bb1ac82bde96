/*
 * Runs one continuation against a finished task and settles the entry's result: canceled if the
 * task was canceled, failed if the continuation throws, otherwise completed with the
 * continuation's return value.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;

public final class TaskCompletionRunnable implements Runnable {
    public final ContinuationEntry entry;
    public final PendingTask task;

    public TaskCompletionRunnable(ContinuationEntry entry, PendingTask task) {
        this.entry = entry;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.isCanceled()) {
            this.entry.result.cancel();
        } else {
            Object result;
            try {
                result = this.entry.continuation.then(this.task);
            } catch (RuntimeExecutionException e) {
                // A RuntimeExecutionException is unwrapped when its cause is an Exception, so the
                // result fails with the underlying cause; each return keeps complete from running
                // after fail.
                if (e.getCause() instanceof Exception) {
                    this.entry.result.fail((Exception)e.getCause());
                } else {
                    this.entry.result.fail(e);
                }
                return;
            } catch (Exception e) {
                this.entry.result.fail(e);
                return;
            }
            this.entry.result.complete(result);
        }
    }
}
