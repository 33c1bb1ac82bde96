package unnamed

import android.annotation.SuppressLint

class InternetHolderRegistrar(val internetNetworkController: InternetNetworkHolder) {
	/**
	 * The lint warning about a missing permission is suppressed here, so the call relies on the
	 * permission being declared elsewhere.
	 */
	@SuppressLint("MissingPermission")
	fun registerHolder(`holder`: Any) {
		this.internetNetworkController.internetNetworkController.addHolder(`holder`)
	}
}

// MainViewModel's name for it (MainViewModelFactory passes this class in that slot).
typealias AddHolderStreamUseCase = InternetHolderRegistrar
