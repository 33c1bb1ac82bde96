/*
 * Takes a camera adjustment result and does nothing with it.
 */
package unnamed

object IgnoreResult : (CameraAdjustment) -> Unit {
    override fun invoke(it: CameraAdjustment) {}
}
