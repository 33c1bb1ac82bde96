/*
 * Wraps a function as an RxConsumer, calling it for each item and dropping its result.
 */
package unnamed

class FunctionConsumer4(
    private val function: (Any?) -> Any
) : RxConsumer<Any?> {

    override fun accept(
        it: Any?
    ) {
        function(it)
    }

}
