package unnamed

class DualFactory(private val kind: Int) : Function2<qa6, ka6, Any> {

	/**
	 * The kind picks which object is built: 0 builds the Facebook repository, 1 builds the record
	 * settings store.
	 */
	override fun invoke(`$this$single`: qa6, it: ka6): Any {
		return when (kind) {
			0 -> {
				FacebookDestinationRepository(`$this$single`.c(FacebookApiController::class, null, null))
			}
			1 -> {
				RecordSettingsStore(`$this$single`.c(RecordSettingsDao::class, null, null))
			}
			else -> {
				// Only kinds 0 and 1 are handled; any other kind throws.
				throw NullPointerException()
			}
		}
	}

	companion object {
		val facebookRepository = DualFactory(0)
		val recordSettingsStore = DualFactory(1)
	}
}
