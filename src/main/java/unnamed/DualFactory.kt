/*
 * Koin definition function that builds a FacebookDestinationRepository for kind 0 or a
 * RecordSettingsStore for kind 1. The companion holds one ready instance for each of the two
 * kinds.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DualFactory(private val kind: Int) : Function2<Scope, DefinitionParameters, Any> {

	override fun invoke(`$this$single`: Scope, it: DefinitionParameters): Any {
		return when (kind) {
			0 -> {
				FacebookDestinationRepository(`$this$single`.c(FacebookApiController::class, null, null))
			}
			1 -> {
				RecordSettingsStore(`$this$single`.c(RecordSettingsDao::class, null, null))
			}
			else -> {
				// Any other kind throws on every invocation, not at construction.
				throw NullPointerException()
			}
		}
	}

	companion object {
		val facebookRepository = DualFactory(0)
		val recordSettingsStore = DualFactory(1)
	}
}
