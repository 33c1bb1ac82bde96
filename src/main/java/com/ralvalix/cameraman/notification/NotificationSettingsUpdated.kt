/*
 * Wraps a string-keyed map via MapResponse; @Keep exempts it from code shrinking.
 */
package com.ralvalix.cameraman.notification

import androidx.annotation.Keep
import com.ralvalix.cameraman.MapResponse

@Keep
class NotificationSettingsUpdated(map: Map<String, Any>) : MapResponse(map)
