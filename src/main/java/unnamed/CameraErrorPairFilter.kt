/*
 * Keeps only pairs whose second element is a NotificationCameraError; a value that is not a Pair
 * throws on the cast.
 */
package unnamed

import com.ralvalix.cameraman.notification.NotificationCameraError

object CameraErrorPairFilter : Filter2<Any> {
    override fun test(value: Any): Boolean =
        (value as Pair<*, *>).second is NotificationCameraError
}
