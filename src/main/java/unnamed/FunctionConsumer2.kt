/*
 * Adapts a Function1 to RxConsumer; accept calls it and discards the result.
 */
package unnamed

internal class FunctionConsumer2(val function: Function1<Any?, Any?>): RxConsumer< Any? > {
    override fun accept(object1: Any?) {
        function.invoke(object1);
    }
}
