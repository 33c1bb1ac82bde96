/*
 * Wraps a caller's continuation as a cancellable coroutine whose final state is handed back to
 * that caller, either directly or through the caller's dispatcher.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

open class CancellableResume<in T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<T>
) : BaseCoroutine<T>(context, true), CoroutineStackFrame {

    /**
     * The delegate is exposed as the next frame, so stack walks go on into the caller.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * This wrapper adds no stack trace element of its own.
     */
    final override fun getStackTraceElement(): StackTraceElement? = null

    // Resumes the caller directly, without going through its dispatcher.
    override fun afterResume(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }

    // Resumes the caller through its intercepted (dispatched) continuation.
    override fun resumeWithResult(state: Any?): Unit =
        dispatch(delegate.intercepted(), recoverResult(state, delegate))

    final override fun isCancellable(): Boolean = true
}
