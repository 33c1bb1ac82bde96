/*
 * Adapts a Kotlin function into an RxConsumer that calls it per item.
 */
package unnamed

class FunctionConsumer7<T : Any>(val action: (T)->Unit) : RxConsumer<T> {
    override fun accept(t: T) = action(t)
}
