/*
 * Accepts a Pair whose second element is a NotificationSettingsUpdated. Any non-Pair input throws
 * on the cast.
 */
package unnamed

import com.ralvalix.cameraman.notification.NotificationSettingsUpdated

object SettingsUpdatedPredicate:Filter2<Any>{

    override fun test(p1: Any): Boolean {
        return (p1 as Pair<*, *>).second is NotificationSettingsUpdated
    }
}
