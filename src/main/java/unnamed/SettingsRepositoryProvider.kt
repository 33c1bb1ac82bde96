package unnamed

@Suppress("FunctionName")
object SettingsRepositoryProvider : Function2<qa6, @ParameterName(name = "it") ka6, GoLiveSettingsHolder> {

    /**
     * Wraps the single settings repository. The lookup cast throws if the binding has a different
     * type.
     */
    override fun invoke(p1: qa6, p2: ka6) = GoLiveSettingsHolder(p1.get(GoLiveSettingsRepository2::class, null, null) as GoLiveSettingsRepository2)
}
