/*
 * RxJava mapping function that saves a Facebook destination through the view model's update use
 * case, then emits that same destination.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

class FacebookDestinationSaver<T, R>(private val viewModel: FacebookDestinationViewModel) : Function<FacebookDestination, Single<FacebookDestination>> {
	override fun apply(`t`: FacebookDestination): Single<FacebookDestination> {
		val facebookDestination = `t` as FacebookDestination
		val useCase = this.viewModel.updateFacebookDestination
		// The add to the go-live settings starts only after the repository save completes; if the
		// save errors, the add is skipped and the error passes downstream.
		val completable = useCase.facebookDestinationRepository.saveDestination(facebookDestination)
			.andThen(useCase.goLiveSettingsRepository.addDestination(facebookDestination))
		// Emits the input destination unchanged once both steps complete.
		return completable.toSingleDefault(facebookDestination)
	}
}
