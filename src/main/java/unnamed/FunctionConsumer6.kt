package unnamed

import io.reactivex.functions.Consumer

/** Trivial wrapper that converts Consumer into callback invocation */
class FunctionConsumer6<T>(private val callback: (T) -> Unit) : Consumer<T> {
    /**
     * Forwards each emitted item straight to the callback with no filtering.
     */
    override fun accept(t: T) {
        callback(t)
    }
}
