/*
 * Wraps a string-keyed map as a MapResponse and adds no behaviour.
 */
package unnamed

import com.ralvalix.cameraman.MapResponse

class MapBackedResponse(map: Map<String, Any>) : MapResponse(map) {
}
