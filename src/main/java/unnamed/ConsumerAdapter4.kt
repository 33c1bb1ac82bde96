package unnamed

/**
 * Consumer that forwards each received value to the wrapped function.
 */
class ConsumerAdapter4<T>(val callback: Function1<T, Unit>) : RxConsumer<T> {
    /**
     * Consume the given value.
     * @param it the value
     */
    override fun accept(it: T) {
        // Any exception thrown by callback propagates to the caller of accept.
        callback.invoke(it)
    }
}
