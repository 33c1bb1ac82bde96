/*
 * When run, logs the clearEnabled flag and passes it to the manager's setActive, inside a block
 * synchronized on the Boolean for the manager's current enabled state.
 */
package unnamed;

import kotlin.Unit;

public final class ZipCleanupRunnable implements io.reactivex.functions.Action {
   public final boolean clearEnabled;
   public final LogFileManager manager;

   public ZipCleanupRunnable(LogFileManager manager, boolean clearEnabled) {
      super();
      this.manager = manager;
      this.clearEnabled = clearEnabled;
   }

   @Override
   public final void run() {
      synchronized(Boolean.valueOf(this.manager.getEnabled())) {
         Logger.INSTANCE.log("clearUselessZipFiles: " + this.clearEnabled);
         this.manager.setActive(this.clearEnabled);
         Unit unit = Unit.INSTANCE;
      }

   }
}
