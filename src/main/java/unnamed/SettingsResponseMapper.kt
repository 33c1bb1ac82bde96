package unnamed

/**
 * Whatever the step returned, the settings read before are passed on.
 */
class SettingsResponseMapper(private val settings: SettingsMapResponse) : Mapper<Any, SettingsMapResponse> {
    override fun apply(result: Any): SettingsMapResponse = settings
}
