/*
 * Deletes the file at the given path when called and returns the Boolean from File.delete, false
 * when nothing was deleted.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileDeleteTask<V> implements Callable {
   public final String path;

   public FileDeleteTask(String path) {
      super();
      this.path = path;
   }

   @Override
   public final Object call() {
      return (new File(path)).delete();
   }
}
