package unnamed

/**
 * Bridges a Kotlin function to the Rx consumer interface.
 */
class FunctionConsumer(
    val consumer: Function1<Any?, Unit>
) : RxConsumer<Any?> {

    override fun accept(t: Any?) {
        consumer.invoke(t)
    }
}
