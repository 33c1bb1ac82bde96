/*
 * Concrete MapResponse built from a string-keyed map; it adds no behaviour of its own.
 */
package unnamed

import com.ralvalix.cameraman.MapResponse

class MapResponseImpl2(map: Map<String, Any>) : MapResponse(map)
