/*
 * A callback for AudioSourceUi values that ignores every value it receives.
 */
package unnamed

object NoOpConsumer: (AudioSourceUi) -> Unit {
    override fun invoke(it: AudioSourceUi) {}
}
