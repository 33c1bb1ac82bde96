/*
 * Casts the emitted value to a String id and sends an add-static-shot request for the fixed
 * rectangle. It returns the service's result, so non-String input throws ClassCastException.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import io.reactivex.functions.Function

class RectUpdateMapper<T, R>(
		val mevoSettings: AddStaticShotUseCase,
		val rect: NormalizedRect) : Function<Any?, Any?> {

	override fun apply(t: Any): Any? {
		val mevoId = t as String
		val request = MevoPositionRequest(0, mevoId, rect)
		return mevoSettings.staticShotService.addStaticShot(request)
	}

}
