/*
 * Holds one Callback, a marker interface that declares no methods.
 */
package unnamed;

public class CallbackHolder {
   public final Callback callback;

   public CallbackHolder(Callback callback) {
      this.callback = callback;
   }

   public interface Callback {
   }
}
