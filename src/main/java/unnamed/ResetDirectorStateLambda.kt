/*
 * Reducer that empties the camera list and clears the auto-switch, switch-ready and preview-ready
 * flags, keeping all other state.
 */
package unnamed

object ResetDirectorStateLambda : (PlatformState) -> PlatformState {
    override fun invoke(it: PlatformState): PlatformState {
        return it.copy(
            cameraList = emptyList(),
            isMainSwitchAuto = false,
            isSwitchReady = false,
            isPreviewReady = false,
        )
    }
}
