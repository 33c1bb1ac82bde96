/*
 * Resumes PrerequisiteCoroutine.awaitResult: on each resume it stores the raw result, flags label,
 * then calls awaitResult again, passing itself. The suppressions allow reaching internal coroutine
 * members such as Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineStateHolder(completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    var savedState: Any? = null
    var label = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this@CoroutineStateHolder.result = result.value
        // Only the sign bit is set, so label 1 becomes -2147483647 and its low bits are kept.
        label = label or Int.MIN_VALUE
        return PrerequisiteCoroutine.awaitResult(null, this)
    }
}
