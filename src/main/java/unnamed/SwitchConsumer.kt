/*
 * RxJava consumer that sets the audio controller's mute state from each emitted value. A value
 * that is not a Boolean fails the cast with ClassCastException.
 */
package unnamed

import io.reactivex.functions.Consumer

// kind 0 passes the value through, kind 1 passes its negation
class SwitchConsumer(private val kind: Int, private val owner: Any) : Consumer<Any> {
	override fun accept(`obj`: Any) {
		when (kind) {
			0 -> {
				(owner as AudioVolumeDelegate).productionPreviewController.audioController.setMuted(`obj` as Boolean)
			}
			1 -> {
				(owner as AudioVolumeDelegate).productionPreviewController.audioController.setMuted(!(`obj` as Boolean))
			}
			else -> {
				// Kinds other than 0 and 1 throw on every emission, not at construction.
				throw NullPointerException()
			}
		}
	}
}
