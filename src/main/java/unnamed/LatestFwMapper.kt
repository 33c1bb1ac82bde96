/*
 * Maps JSON to LatestFw by passing the whole object to its constructor.
 */
package unnamed

import com.bridalio.mevo.fw.LatestFw
import org.json.JSONObject

object LatestFwMapper : Mapper<JSONObject, LatestFw> {

    override fun apply(json: JSONObject): LatestFw = LatestFw(json)
}
