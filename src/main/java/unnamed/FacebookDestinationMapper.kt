package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel

// Runs the view model's destination use case for the given destination on the Facebook platform
class FacebookDestinationMapper<T, R>(val viewModel: FacebookDestinationViewModel) :
    Mapper<FacebookDestination, Any> {
    override fun apply(it: FacebookDestination): Any {
        // Always asks for an existing destination, never a new one, by passing create as false.
        return viewModel.destinationSelectionUseCase.execute(
            destId = it.id,
            platform = GoLivePlatform.FACEBOOK,
            create = false
        )
    }
}
