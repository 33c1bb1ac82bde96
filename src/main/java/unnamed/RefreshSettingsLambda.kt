/*
 * Asks the settings repository to fetch settings for the camera id held in the state.
 */
package unnamed

class RefreshSettingsLambda(val state: SaveSettingsMapper) {

    suspend operator fun invoke() {
        state.settingsRepository.mevoSettingsRepository.fetchSettings(state.camera.id)
    }
}
