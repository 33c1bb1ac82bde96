/*
 * Adapts a plain Kotlin function into an RxConsumer by forwarding each value to it.
 */
package unnamed

class FunctionConsumer11(
    private val action: (Any?) -> Unit
) : RxConsumer<Any?> {

    override fun accept(value: Any?) = action(value)
}
