package unnamed

class RefreshSettingsLambda(val state: SaveSettingsMapper) {

    suspend operator fun invoke() {
        // The second argument is true only when cameraId is non-empty.
        state.settingsRepository.repository.fetchSettings(
            state.camera.serial,
            state.cameraId.isNotEmpty()
        )
    }
}
