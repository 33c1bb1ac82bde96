/*
 * Holds one snapshot of a camera's settings screen: its identity, connection, storage,
 * power-button, sound, LED and power options.
 */
package unnamed

/**
 * Equality and copy cover all twenty fields. Each show flag is declared just before the Boolean
 * value it accompanies.
 */
data class MevoSettingsViewState(
    val isMevoStart: Boolean,
    val isMevoOneOrPlus: Boolean,
    val cameraName: String,
    val mevoConnection: MevoConnection,
    val isSdCardDamaged: Boolean,
    val cameraFreeBytes: Long,
    val cameraTotalBytes: Long,
    val hasPassword: Boolean,
    val buttonAction: PowerButtonAction,
    val speakerMode: SystemSoundVolume,
    val ledMode: LedMode,
    val animationColor: AnimationColor,
    val ledBrightness: Double,
    val backLedBrightness: Double,
    val autoTurnOff: Boolean,
    val autoWide: Boolean,
    val showPowerExternalUsbDevice: Boolean,
    val powerExternalUsbDevice: Boolean,
    val showPowerOnOffWithUsbCable: Boolean,
    val powerOnOffWithUsbCable: Boolean
)
