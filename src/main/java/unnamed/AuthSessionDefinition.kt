package unnamed

internal object AuthSessionDefinition : Function2<Scope, ka6, AutoDirectorConfigSender> {

    /**
     * Wires the sender with the scope's config repository and audio level meter.
     */
    override fun invoke(scope: Scope, parameters: ka6): AutoDirectorConfigSender {
        return AutoDirectorConfigSender(
            scope.get<ConfigRepository>(),
            scope.get<AudioLevelMeter>()
        )
    }

}
