/*
 * Adapts a Kotlin function into an Rx Consumer, passing each value, null included, straight
 * through.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer10(private val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }

}
