package unnamed

@Suppress("FunctionName")
object AccountServiceProvider : Function2<qa6, @ParameterName(name = "it") ka6, AccountService> {
    /**
     * Looks up the settings repository from the container and casts it, failing with
     * ClassCastException on a mismatched binding.
     */
    override fun invoke(p1: qa6, p2: ka6) = AccountService(p1.get(AppSettingsRepository::class, null, null) as AppSettingsRepository)
}
