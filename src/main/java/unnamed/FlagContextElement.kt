/*
 * A coroutine context element that carries a mutable enabled flag, starting false; any context
 * holding it can look it up through the companion Key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class FlagContextElement : AbstractCoroutineContextElement(Key) {
    @JvmField var enabled = false

    companion object Key : CoroutineContext.Key<FlagContextElement>
}
