/*
 * Asserts it runs on the manager's worker thread, updates the session tracker with the current
 * elapsed realtime, then records a time in the session store.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class StartSessionTask extends BackgroundTask {
   public final SessionTracker tracker;

   public StartSessionTask(SessionTracker tracker, TaskHost host) {
      super(host);
      this.tracker = tracker;
   }

   @Override
   public final void execute() {
      SessionTracker tracker = this.tracker;
      tracker.manager.checkOnWorkerThread();
      // The cast requires the runtime clock to be a DefaultClock, but the time is read from
      // SystemClock directly, and the store later gets a separate reading.
      Objects.requireNonNull((DefaultClock)tracker.manager.runtime.clock);
      tracker.update(false, false, SystemClock.elapsedRealtime());
      SessionStore store = tracker.manager.runtime.sessionStore();
      Objects.requireNonNull((DefaultClock)tracker.manager.runtime.clock);
      store.recordTime(SystemClock.elapsedRealtime());
   }
}
