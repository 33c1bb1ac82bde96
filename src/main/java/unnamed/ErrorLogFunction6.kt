package unnamed

import timber.log.Timber

object ErrorLogFunction6 : Function1<Throwable, Unit> {

	/**
	 * Forwards every error to Timber.e.
	 */
	override fun invoke(t: Throwable) {
		Timber.e(t)
	}

}
