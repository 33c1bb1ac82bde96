package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The tap on the last slide's action: the state stops asking for the slides, so the screen hides
 * them, and the settings remember that they were shown.
 */
class LastSlideTapAction(private val binding: FragmentProductionBinding) : () -> Unit {
    override fun invoke() {
        val viewModel = binding.viewModel ?: return
        viewModel.updateViewState { copy(showSlides = false) }
        viewModel.viewModelScope.launch { viewModel.setPostConnectionSlidesShownUseCase() }
    }
}
