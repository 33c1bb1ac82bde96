/*
 * Loads the settings stored for a session id and converts them to a MevoInput; missing settings
 * throw.
 */
package unnamed

class SessionLookupFunction(private val owner: MevoInputsMerger) : (String) -> MevoInput {

	override fun invoke(sessionId: String): MevoInput {
		val context = owner.owner
		return sessionId.let(context.mevoSettingsRepository::get)!!
				.let(context.mevoSettingsToMevoCamera::convert)
	}
}
