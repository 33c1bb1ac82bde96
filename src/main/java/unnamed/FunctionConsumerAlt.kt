/*
 * Wraps a one-argument function as an RxConsumer, ignoring the function's return value.
 */
package unnamed

internal class FunctionConsumerAlt(val function: Function1<Any?, Any?>) : RxConsumer<Any?> {
    override fun accept(object1: Any?) {
        this.function.invoke(object1);
    }
}
