/*
 * Requests one page of me/permissions through the API client and emits the parsed page through a
 * Single emitter. The request's paging fields become query parameters via buildPagingParams. The
 * response body is parsed with Moshi into an FbDataPagerJson of FbPermissionJson.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.FacebookApiException
import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbPermissionJson

import io.reactivex.SingleEmitter

internal class PermissionsRequestSingle(
    private val api: GraphApiClient,
    private val request: CursorPageParams
) : EmitterSource<FbDataPagerJson<FbPermissionJson>> {
    @Throws(FacebookApiException::class)
    override fun subscribe(emitter: SingleEmitter<FbDataPagerJson<FbPermissionJson>>) {
        api.executeGet("me/permissions", api.buildPagingParams(request)) {
            // Generic type arguments are erased at runtime, so the parameterized type gives Moshi
            // the element type needed to build FbPermissionJson items.
            val type = Types.newParameterizedType(FbDataPagerJson::class.java, FbPermissionJson::class.java)
            // The adapter is typed as Any, so the unchecked cast restores the generic page type.
            val json = MoshiProvider2.moshi.adapter<Any>(type).fromJson(it) as FbDataPagerJson<FbPermissionJson>
            emitter.onSuccess(json)
        }
    }
}
