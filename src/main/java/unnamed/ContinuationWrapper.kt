/*
 * Runs a continuation under a different coroutine context. Results go straight to the delegate,
 * and debug stack walking continues through the delegate when it is a stack frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWrapper<T>(
        val delegate: Continuation<T>,
        override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame
    override val stackTraceElement: StackTraceElement?
        get() = null
}
