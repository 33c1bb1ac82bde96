/*
 * Carries a Throwable in a coroutine context, and the companion ErrorKey lets code find it with
 * context[ErrorKey].
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class ErrorContextElement(
        @JvmField val throwable: Throwable
) : CoroutineContext.Element {

    companion object ErrorKey : CoroutineContext.Key<ErrorContextElement>

    override val key: CoroutineContext.Key<*>
        get() = ErrorKey
}
