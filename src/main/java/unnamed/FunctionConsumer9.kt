/*
 * Adapts a Kotlin function to RxConsumer, passing each accepted value to it.
 */
package unnamed

class FunctionConsumer9(val function: Function1<Any?, Unit>) : RxConsumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
