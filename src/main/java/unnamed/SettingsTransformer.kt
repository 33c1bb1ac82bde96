/*
 * Saves a copy of the developer settings with overrideMvtpSourceLatency inverted, and returns the
 * save as a Completable.
 */
package unnamed

import io.reactivex.Completable

class SettingsTransformer(private val parent: DevSettingsHolder) : Mapper<DevSettings, Completable>
{
    override fun apply(settings: DevSettings): Completable  =  parent.updateDevSettingsUseCase.saveSettings(settings.copy(overrideMvtpSourceLatency = !settings.overrideMvtpSourceLatency))
}
