/*
 * Parses a Graph API JSON page of groups with Moshi and keeps only groups whose administrator flag
 * is true. It completes the emitter with the filtered list and the original paging info.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbGroupJson
import io.reactivex.SingleEmitter

internal class FacebookGroupsCallback(
    private val emitter: SingleEmitter<FbDataPagerJson<FbGroupJson>>
) : (String) -> Unit {
    override fun invoke(data: String) {
        val parametrizedType = com.squareup.moshi.Types.newParameterizedType(FbDataPagerJson::class.java, FbGroupJson::class.java)
        // The !! throws NullPointerException when fromJson returns null, for example when the body
        // is the JSON literal null.
        val response: FbDataPagerJson<FbGroupJson> = MoshiProvider2.moshi.adapter<FbDataPagerJson<FbGroupJson>>(parametrizedType).fromJson(data)!!
        // filter only groups, where user has admin rights (administrator == true)
        val filteredData = response.data.filter { it.administrator }
        emitter.onSuccess(FbDataPagerJson(filteredData, response.paging))
    }
}
