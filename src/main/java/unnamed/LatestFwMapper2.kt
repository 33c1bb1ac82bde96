package unnamed

import com.bridalio.mevo.fw.LatestFw
import org.json.JSONObject

object LatestFwMapper : Mapper<JSONObject?, LatestFw> {

    /**
     * Throws on a null JSON object.
     */
    override fun apply(value: JSONObject?): LatestFw = LatestFw(value!!)
}
