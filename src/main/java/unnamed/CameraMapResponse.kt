/*
 * Wraps a string-keyed map as a MapResponse and adds nothing of its own.
 */
package unnamed

import com.ralvalix.cameraman.MapResponse

class CameraMapResponse(map: Map<String, Any>) : MapResponse(map)
