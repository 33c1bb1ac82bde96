/*
 * Forwards each value to the wrapped collector. If that collector throws, it stores the exception
 * in a shared reference and then rethrows it, so the exception still propagates.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ExceptionCapturingCollector(
    val upstream: FlowCollector<Any?>,
    val failure: Ref.ObjectRef<Throwable?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        try {
            upstream.emit(value)
        } catch (t: Throwable) {
            failure.element = t
            throw t
        }
    }
}
