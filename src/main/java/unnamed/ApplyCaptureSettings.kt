package unnamed

class ApplyCaptureSettings(private val settings: AppSettings): (SettingsState) -> SettingsState {

    /**
     * Copies only three flags from settings; showSlides is the inverse of the stored slides-shown
     * flag.
     */
    override fun invoke(state: SettingsState): SettingsState {
        return state.copy(
                isDebugInfoVisible = settings.showProductionStats,
                showSlides = !settings.isPostConnectionSlidesShowed,
                hadFirstSuccessfulStream = settings.hadFirstSuccessfulStream
        )
    }
}
