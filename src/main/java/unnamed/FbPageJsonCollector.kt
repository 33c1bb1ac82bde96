/*
 * Parses one raw Graph API page of live videos with Moshi and appends its data entries to the
 * given list. Repeated calls therefore accumulate results.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbLiveVideoJson

internal class FbPageJsonCollector(private val list: MutableList<FbLiveVideoJson>) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        // Builds the generic type FbDataPagerJson<FbLiveVideoJson> so Moshi uses the matching
        // adapter.
        val type = Types.newParameterizedType(
            FbDataPagerJson::class.java,
            FbLiveVideoJson::class.java
        )
        val adapter = MoshiProvider2.moshi.adapter<Any>(type)
        val response = adapter.fromJson(p1) as FbDataPagerJson<FbLiveVideoJson>
        list.addAll(response.data)
    }
}
