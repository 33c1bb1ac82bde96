/*
 * Holds the Mevo settings repository and the capture state repository together for callers.
 */
package unnamed

class CaptureSettingsHolder(
    val mevoSettingsRepository: MevoSettingsRepository,
    val captureStateRepository: CaptureStateRepository
)
