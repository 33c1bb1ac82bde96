/*
 * Adapts a Kotlin function to the consumer interface, calling it on each accepted value and
 * dropping its result.
 */
package unnamed

class ConsumerAdapter(val function: (Any?) -> Any?) : RxConsumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
