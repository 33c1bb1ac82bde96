/*
 * Callback that cancels the wrapped Retrofit call each time it is invoked, whatever throwable it
 * receives.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import retrofit2.Call

class CancelCallOnError(val call: Call<*>) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

	override fun invoke(p1: Throwable?) {
		call.cancel()
	}
}
