/*
 * Wraps a string-keyed settings map in the MapResponse type.
 */
package unnamed

import com.ralvalix.cameraman.MapResponse

class SettingsMapResponse(map: Map<String, Any>) : MapResponse(map)
