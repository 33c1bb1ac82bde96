/*
 * Wraps a function as an RxConsumer; each accepted value is passed in and the result dropped.
 */
package unnamed

class ActionConsumer2(
    private val action: (Any) -> Any,
) : RxConsumer<Any> {

    override fun accept(t: Any) {
        action.invoke(t)
    }
}
