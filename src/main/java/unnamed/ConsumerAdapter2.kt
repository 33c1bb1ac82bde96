/*
 * Adapts a Kotlin function to an Rx consumer, and the function's return value is discarded.
 */
package unnamed

internal class ConsumerAdapter2(private val consumer: (Any?) -> Any?): RxConsumer<Any?> {
    override fun accept(obj: Any?) { consumer(obj) }
}
