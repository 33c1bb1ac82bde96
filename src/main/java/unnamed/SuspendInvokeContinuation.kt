/*
 * Resumes owner.executeSuspend: on resumption it stores the result, flags labelState, and calls
 * executeSuspend again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInvokeContinuation(
	val owner: TransitionTypeUseCase,
	continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
	var result: Any? = null
	var labelState = 0
	
	override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// The OR sets only the sign bit and keeps the low state bits; for example, 1 becomes
		// Int.MIN_VALUE + 1.
		labelState = labelState or Int.MIN_VALUE
		return owner.executeSuspend(this)
	}
}
