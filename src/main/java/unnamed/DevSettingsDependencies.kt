/*
 * Groups the dev-settings source, the feature toggles and the remote config into one object so
 * they can be passed together.
 */
package unnamed

class DevSettingsDependencies(
    val getDevSettingsUseCase: DevSettingsSource,
    val updateDevSettingsUseCase: DevFeatureToggles,
    val applicationRemoteConfig: ApplicationRemoteConfig,
)
