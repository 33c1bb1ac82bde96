package unnamed

/**
 * Casts a settings reply in the connect chain, one constant per place it is read (after the base
 * settings, the repeated base settings, the settings after the session start and the final ones).
 */
enum class ResponseCaster : Mapper<Any, SettingsMapResponse> {
    TYPE_0,
    TYPE_1,
    TYPE_2,
    TYPE_3;

    override fun apply(response: Any): SettingsMapResponse = response as SettingsMapResponse
}
