package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel
import io.reactivex.Completable

// Runs the view model's destination use case for the given destination on the Facebook platform
class FacebookDestinationMapper<T, R>(val viewModel: FacebookDestinationViewModel) :
    Mapper<FacebookDestination, Completable> {
    override fun apply(it: FacebookDestination): Completable {
        // Always asks for an existing destination, never a new one, by passing create as false.
        return viewModel.destinationSelectionUseCase.selectDestination(
            id = it.id,
            platform = GoLivePlatform.FACEBOOK,
            multiSelection = false
        )
    }
}
