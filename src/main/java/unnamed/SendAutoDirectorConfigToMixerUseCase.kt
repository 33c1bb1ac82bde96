package unnamed

// The auto-director holders' name for the use case that pushes the stored config to the mixer
// (AuthSessionDefinition builds AutoDirectorConfigSender with an AudioLevelMeter in that place).
typealias SendAutoDirectorConfigToMixerUseCase = AutoDirectorConfigUpdater
