/*
 * Adapts a Kotlin function to an RxJava Consumer and passes each accepted value straight to it.
 */
package unnamed

import io.reactivex.functions.Consumer

class FunctionConsumer5<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        return function.invoke(t)
    }
}
