package unnamed

/**
 * Creates MixerSettings from a DispatcherProvider and a GfxRepository2.
 */
object PairedServiceFactory : Function2<KoinScope, ParametersHolder, MixerSettings> {

    /**
     * Both dependencies come from the scope; params is not read.
     */
    override fun invoke(scope: KoinScope, params: ParametersHolder): MixerSettings {
        val provider = scope.get<DispatcherProvider>()
        val gfxRepo = scope.get<GfxRepository2>()
        return MixerSettings(provider, gfxRepo)
    }
}
