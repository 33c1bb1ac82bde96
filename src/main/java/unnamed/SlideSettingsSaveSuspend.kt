/*
 * Passes updateSettingsUseCase a copy of slideSettings whose reverse field is set to
 * isSlideEnabled.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel

suspend fun slideSettingsSaveSuspend(
    viewModel: SlideViewModel,
    slideSettings: VideoTransition,
    isSlideEnabled: Boolean
) {
    val useCase = viewModel.updateSettingsUseCase
    val settings = slideSettings.copy(reverse = isSlideEnabled)
    useCase.execute(settings)
}
