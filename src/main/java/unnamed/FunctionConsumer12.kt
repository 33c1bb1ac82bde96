/*
 * Adapts a Kotlin function to RxConsumer, calling it and discarding its result.
 */
package unnamed

internal class FunctionConsumer1<T, out R>(val func: (T?) -> R) : RxConsumer<T?> {
    override fun accept(param: T?) {
        this.func(param)
    }
}
