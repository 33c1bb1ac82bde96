/*
 * Counts every byte written through the wrapped stream and reports progress at two levels. Each
 * write adds to the tracker of the request chosen by setKey and to a stream-wide total. The total
 * goes to the dispatcher's progress listeners once at least minInterval bytes have built up since
 * the last report, or once the expected total is reached. close flushes every tracker and sends a
 * final report.
 */
package unnamed;

import android.os.Handler;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;

public class ProgressTrackingOutputStream extends FilterOutputStream implements RequestAwareStream {
    public RequestProgressTracker currentProgress;
    public final ProgressDispatcher dispatcher;
    public final Map<BatchRequest, RequestProgressTracker> progressMap;
    public final long minInterval;
    public long bytesWritten;
    public long notified;
    public long bytesRequired;

    public ProgressTrackingOutputStream(OutputStream out, ProgressDispatcher dispatcher, Map<BatchRequest, RequestProgressTracker> progressMap, long totalBytesRequired) {
        super(out);
        this.dispatcher = dispatcher;
        this.progressMap = progressMap;
        this.bytesRequired = totalBytesRequired;
        HashSet<LogCategory> hashSet = GraphSdkSettings.loggingBehaviors;
        Initializer.initialize();
        // Read once, so this stream never sees later changes to the setting.
        this.minInterval = GraphSdkSettings.progressMinInterval.get();
    }

    @Override
    public void setKey(BatchRequest request) {
        // A null request, or one missing from the map, leaves no current tracker, so later bytes
        // count only toward the total.
        this.currentProgress = request != null ? this.progressMap.get(request) : null;
    }

    public final void addBytes(long bytes) {
        RequestProgressTracker progress = this.currentProgress;
        if (progress != null) {
            long total = progress.progress + bytes;
            progress.progress = total;
            // Example: with lastReportedProgress 0 and threshold 1000, a progress of 900 plus 200
            // gives 1100, which triggers notifyIfDue.
            if (total >= progress.lastReportedProgress + progress.threshold || total >= progress.maxProgress) {
                progress.notifyIfDue();
            }
        }

        this.bytesWritten += bytes;
        // With notified 0, minInterval 4096 and bytesRequired 10000, a total of 5000 reports and
        // sets notified to 5000; reaching 10000 reports again.
        if (bytesWritten >= notified + minInterval ||
                this.bytesWritten >= bytesRequired) {
            notifyListeners();
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        for (RequestProgressTracker progress : progressMap.values()) {
            progress.notifyIfDue();
        }
        notifyListeners();
    }

    public final void notifyListeners() {
        // Skipped when nothing new has been written since the last report, so the extra call from
        // close does not repeat a value.
        if (bytesWritten > this.notified) {
            for (ProgressDispatcher.Listener cb : this.dispatcher.listeners) {
                if (cb instanceof ProgressDispatcher.ProgressListener) {
                    ProgressDispatcher handler = this.dispatcher;
                    ProgressDispatcher.ProgressListener callback = (ProgressDispatcher.ProgressListener) cb;
                    if (handler.handler == null) {
                        callback.onProgress(handler, bytesWritten, bytesRequired);
                        continue;
                    }
                    // The posted callback reads bytesWritten when it runs, which may be later than
                    // this call.
                    handler.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (CrashShield.isCrashing(this)) {
                                return;
                            }
                            try {
                                callback.onProgress(dispatcher, bytesWritten, bytesRequired);
                            } catch (Throwable th) {
                                CrashShield.handleThrowable(th, this);
                            }
                        }
                    });
                }
            }
            // Updated after all callbacks have been called or posted.
            notified = bytesWritten;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        // Writes directly to the wrapped stream and counts only after that call returns, so a
        // failed write is not counted.
        this.out.write(buffer);
        addBytes((long) buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.out.write(buffer, offset, length);
        addBytes((long) length);
    }

    @Override
    public void write(int oneByte) throws IOException {
        this.out.write(oneByte);
        addBytes(1);
    }
}
