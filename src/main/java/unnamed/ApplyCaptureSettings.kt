/*
 * Maps a production view state to a copy carrying three flags read from the app settings each time
 * it is invoked.
 */
package unnamed

class ApplyCaptureSettings(private val settings: AppSettings): (ProductionViewState) -> ProductionViewState {

    override fun invoke(state: ProductionViewState): ProductionViewState {
        // Slides are shown only while isPostConnectionSlidesShowed is false.
        return state.copy(
                isDebugInfoVisible = settings.showProductionStats,
                showSlides = !settings.isPostConnectionSlidesShowed,
                hadFirstSuccessfulStream = settings.hadFirstSuccessfulStream
        )
    }
}
