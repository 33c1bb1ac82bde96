/*
 * Function object that returns the mevoId of a MevoInput.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object SelectedBodyExtractor : Lambda<Any?>(1), Function1<MevoInput, Any?> {

	override fun invoke(p1: MevoInput): Any? {
		return p1.mevoId
	}

}
