/*
 * Adapts a one-argument function to RxConsumer, discarding whatever the function returns.
 */
package unnamed

internal class ActionConsumer(
  private val function: (Any?) -> Any
) : RxConsumer<Any?> {

  override fun accept(t: Any?) {
    function(t)
  }

}
