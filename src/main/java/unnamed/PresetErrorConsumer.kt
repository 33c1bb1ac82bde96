package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * A preset the camera did not take is only logged (as the details view model does for adjustments).
 */
object PresetErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
