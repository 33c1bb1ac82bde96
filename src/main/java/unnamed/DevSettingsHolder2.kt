/*
 * Groups the dev settings source and the application remote config into one value.
 */
package unnamed

class DevSettingsHolder2(
	val getDevSettingsUseCase: DevSettingsSource,
	val applicationRemoteConfig: ApplicationRemoteConfig
)
