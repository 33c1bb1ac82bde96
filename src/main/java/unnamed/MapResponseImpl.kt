/*
 * A concrete MapResponse that adds nothing and wraps the given map as is.
 */
package unnamed

import com.ralvalix.cameraman.MapResponse

class MapResponseImpl(map: Map<String, Any>) : MapResponse(map)
