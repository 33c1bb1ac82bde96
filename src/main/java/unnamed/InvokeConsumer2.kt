/*
 * Lets a Kotlin function act as an RxConsumer, discarding its result.
 */
package unnamed

class InvokeConsumer2(val function: (Any?) -> Any?) : RxConsumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
