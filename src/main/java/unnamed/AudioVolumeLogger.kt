package unnamed

/**
 * Logs each change of the preview's muted state.
 */
object AudioVolumeLogger : RxConsumer<Boolean> {
    override fun accept(muted: Boolean) {
        logDebug("Audio muted: $muted")
    }
}
