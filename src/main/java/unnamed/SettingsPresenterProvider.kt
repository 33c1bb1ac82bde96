package unnamed

@Suppress("FunctionName")
object SettingsPresenterProvider : Function2<qa6, @ParameterName(name = "it") ka6, SettingsPresenter> {
    /**
     * Dependencies are resolved in constructor parameter order.
     */
    override fun invoke(p1: qa6, p2: ka6) = SettingsPresenter(
        p1.get(DispatcherProvider::class, null, null) as DispatcherProvider,
        p1.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository
    )
}
