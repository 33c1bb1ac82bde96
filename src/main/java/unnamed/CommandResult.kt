package unnamed

// The settings view model's command results are the SD-card dialog states its screen handles.
typealias CommandResult = SdCardDialogState
