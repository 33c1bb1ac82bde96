/*
 * Groups the settings repository and the mixer-config use case into one holder.
 */
package unnamed

class AutoDirectorSyncDependencies(
    val appSettingsRepository: AppSettingsRepository,
    val sendAutoDirectorConfigToMixerUseCase: SendAutoDirectorConfigToMixerUseCase,
)
