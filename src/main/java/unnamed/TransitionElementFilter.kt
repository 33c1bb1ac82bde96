/*
 * Casts a coroutine context element to ContextDispatcher, or returns null otherwise.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object TransitionElementFilter : Function1<CoroutineContext.Element, ContextDispatcher?> {
  override fun invoke(key: CoroutineContext.Element) = key as? ContextDispatcher
}
