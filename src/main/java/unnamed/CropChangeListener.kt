package unnamed

/** Told when a gesture on the crop view ends and when the crop turns wide or not. */
interface CropChangeListener {
    fun onGestureFinished(finished: Boolean)
    fun onWideChanged(isWide: Boolean)
}
