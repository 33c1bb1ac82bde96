/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each accepted value.
 */
package unnamed

import io.reactivex.functions.Consumer

class ActionConsumer3(val action: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        action(t)
    }
}
