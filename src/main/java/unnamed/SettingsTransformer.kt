package unnamed

class SettingsTransformer(private val parent: DevSettingsHolder) : Mapper<DevSettings, Any>
{
    /**
     * Flips the latency override flag and stores the copy through the update use case.
     */
    override fun apply(settings: DevSettings): Any  =  parent.updateDevSettingsUseCase.update(settings.copy(overrideMvtpSourceLatency = !settings.overrideMvtpSourceLatency))
}
