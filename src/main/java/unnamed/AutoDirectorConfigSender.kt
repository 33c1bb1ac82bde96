/*
 * Pairs a config repository with a mixer-sending use case; no behaviour of its own.
 */
package unnamed

class AutoDirectorConfigSender(val repository: ConfigRepository, val sendAutoDirectorConfigToMixerUseCase: SendAutoDirectorConfigToMixerUseCase)
