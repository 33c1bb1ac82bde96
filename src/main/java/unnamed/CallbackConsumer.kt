/*
 * Adapts a function to RxConsumer, calling it per value and discarding its result.
 */
package unnamed

class CallbackConsumer(
    private val callback: (Any) -> Any,
) : RxConsumer<Any> {

    override fun accept(t: Any) {
        callback.invoke(t)
    }
}
