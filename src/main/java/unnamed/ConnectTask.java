/*
 * A Runnable that asks a PendingCall to be posted. When run, it gets the worker from the host's
 * service, checks the worker's state and readiness, creates a fresh CallInfo, and then posts a
 * PendingCall. That call carries the stored result reference, label, detail and flag. The
 * constructor only stores its arguments, and all the work happens in run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectTask implements Runnable {
    public final TaskHost host;
    public final AtomicReference resultRef;
    public final String label;
    public final String detail;
    public final boolean flag;

    public ConnectTask(final TaskHost notificationHelper, final AtomicReference resultRef,
                final String label, final String detail, final boolean flag) {
        this.host = notificationHelper;
        this.resultRef = resultRef;
        this.label = label;
        this.detail = detail;
        this.flag = flag;
    }

    @Override
    public final void run() {
        final Worker worker = this.host.service.getWorker();
        final AtomicReference resultRef = this.resultRef;
        final String label = this.label;
        final String detail = this.detail;
        final boolean flag = this.flag;
        // Both checks run before createInfo and post, so if either one throws, no CallInfo is made
        // and nothing is posted.
        worker.checkState();
        worker.checkReady();
        final CallInfo info = worker.createInfo(false);
        worker.post(new PendingCall(worker, resultRef, label, detail, info, flag));
    }
}
