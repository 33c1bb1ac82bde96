package unnamed

/**
 * The camera image adjustments over the program's settings repository.
 */
object MevoSettingsGatewayDefinition : (Scope, ParametersHolder) -> MevoSettingsGateway {
    override fun invoke(p1: Scope, p2: ParametersHolder): MevoSettingsGateway {
        val settings: MevoSettingsRepository = p1.get()
        return MevoSettingsAdjuster(settings, MevoSettingsRepositoryHolder(settings))
    }
}
