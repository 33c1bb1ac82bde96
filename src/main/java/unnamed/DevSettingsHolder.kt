/*
 * Holds the dev settings source and feature toggles together as one dependency.
 */
package unnamed

class DevSettingsHolder(
    val getDevSettingsUseCase: DevSettingsSource,
    val updateDevSettingsUseCase: DevFeatureToggles
)
