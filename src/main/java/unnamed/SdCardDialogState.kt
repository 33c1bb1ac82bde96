package unnamed

/**
 * What the settings screen asks before formatting the SD card: confirm, no card, or a
 * conflict with the powered USB device.
 */
sealed class SdCardDialogState {
    object ConfirmFormat : SdCardDialogState()
    object NoCard : SdCardDialogState()
    object OtgConflict : SdCardDialogState()
}
