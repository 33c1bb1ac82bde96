package unnamed

/**
 * Resolves the dispatcher provider and then the settings repository through p1, in constructor
 * order.
 */
object BridgeFactory2 : Function2<qa6, ka6, ConnectionSettingsUseCase> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = ConnectionSettingsUseCase(
        p1.get(DispatcherProvider::class, null, null),
        p1.get(MevoSettingsRepository::class, null, null),
    )
}
