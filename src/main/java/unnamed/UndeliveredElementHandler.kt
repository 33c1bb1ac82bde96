/*
 * When invoked, passes the element to onUndelivered through callUndelivered. If that returns an
 * UndeliveredElementException, the exception is reported to the stored coroutine context.
 */
package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

class UndeliveredElementHandler(val onUndelivered: Function1<Any?, Unit>, val element: Any?, val context: CoroutineContext) :
	Function1<Throwable?, Unit> {
	
	override fun invoke(cause: Throwable?) {
		val ex: UndeliveredElementException? = CoroutineLaunchUtils.callUndelivered(onUndelivered, element, null)
		if (ex != null) CoroutineLaunchUtils.reportUndelivered(context, ex)
	}
}
