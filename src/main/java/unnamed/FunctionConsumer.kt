/*
 * Adapts a Kotlin function to RxConsumer and forwards each accepted value, null included, to that
 * function.
 */
package unnamed

class FunctionConsumer(private val action: (Any?) -> Unit) : RxConsumer<Any?> {

    override fun accept(t: Any?) {
        action(t)
    }
}
