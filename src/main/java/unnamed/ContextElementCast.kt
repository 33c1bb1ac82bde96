/*
 * Casts a coroutine context element to ExecutorDispatcher, giving null for any other element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object ContextElementCast : Function1<CoroutineContext.Element, ExecutorDispatcher?> {
    override fun invoke(element: CoroutineContext.Element): ExecutorDispatcher? = element as? ExecutorDispatcher
}
