package unnamed

import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel

class FacebookDestinationSaver<T, R>(private val viewModel: FacebookDestinationViewModel) : rm5 {
	/**
	 * Saves through the repository and then stores locally, chained with d, and on completion
	 * emits the same destination through r.
	 */
	override fun apply(`t`: Any): Any {
		val facebookDestination = `t` as FacebookDestination
		val useCase = this.viewModel.updateFacebookDestination
		val completable = useCase.facebookDestinationRepository.saveDestination(facebookDestination)
			.d(useCase.destinationStore.storeDestination(facebookDestination))
		return completable.r(facebookDestination)
	}
}
