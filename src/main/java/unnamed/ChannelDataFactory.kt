/*
 * Builds a SaveSettingUseCase from the DispatcherProvider and MevoSettingsRepository resolved from
 * the Scope; parameters is never read, and the companion holds one shared instance.
 */
package unnamed

class ChannelDataFactory : Function2<Scope, ParametersHolder, SaveSettingUseCase> {

    override fun invoke(factory: Scope, parameters: ParametersHolder): SaveSettingUseCase {
        return SaveSettingUseCase(
            factory.get(DispatcherProvider::class, null, null),
            factory.get(MevoSettingsRepository::class, null, null)
        )
    }

    companion object {

        val instance: ChannelDataFactory = ChannelDataFactory()
    }
}
