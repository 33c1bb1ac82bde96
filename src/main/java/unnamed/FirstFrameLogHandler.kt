/*
 * Callback that writes the same debug message each time it is invoked, whatever Boolean it gets.
 */
package unnamed

import timber.log.Timber

class FirstFrameLogHandler(val target: MulticamController) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        Timber.d("handleFirstFfovVideoFrame")
    }
}
