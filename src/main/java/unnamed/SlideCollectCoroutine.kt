package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The slide screen's action button, launched in the view model's scope by the binding: puts the
 * slide preset back to its defaults.
 */
@Suppress("UNUSED_PARAMETER")
class SlideCollectCoroutine(
    private val viewModel: SlideViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resetSettingsUseCase()
    }
}
