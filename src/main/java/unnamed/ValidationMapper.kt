/*
 * An Rx consumer that passes each value to the mapper and discards the result.
 */
package unnamed

class ValidationMapper(val mapper: Function1<Any?, Any?>) :
    RxConsumer<Any?> {
    override fun accept(value: Any?) {
        mapper.invoke(value)
    }
}
