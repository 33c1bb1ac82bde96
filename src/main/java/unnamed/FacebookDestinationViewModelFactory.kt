package unnamed

import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel

object FacebookDestinationViewModelFactory : Function2<KoinScope, ParametersHolder, FacebookDestinationViewModel> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): FacebookDestinationViewModel {
        // The first definition parameter is passed in when the view model is requested
        val (destinationId: String) = it
        // Only the destination id comes from the parameters; the other three come from the scope.
        return FacebookDestinationViewModel(destinationId, _this.get(), _this.get(), _this.get())
    }
}
