package unnamed

import com.ralvalix.cameraman.MapResponse

/**
 * Implementation of a response, that is backed by a string-keyed map.
 */
class MapBackedResponse2 constructor(map: Map<String, Any?>): MapResponse(map)
