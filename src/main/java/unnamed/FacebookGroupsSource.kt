/*
 * Acts as a Single source for the current user's groups. It merges paging params built from the
 * cursor provider with a fields list, and FacebookGroupsCallback handles the raw response.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbGroupJson
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class FacebookGroupsSource(
    private val api: GraphApiClient,
    private val tokenProvider: CursorPageParams
) : SingleOnSubscribe<FbDataPagerJson<FbGroupJson>> {

    override fun subscribe(emitter: SingleEmitter<FbDataPagerJson<FbGroupJson>>) {
        val pagingParams = api.buildPagingParams(tokenProvider)
        // The administrator field must be requested, because the callback filters on it.
        val requestParam = pagingParams + mapOf(Pair("fields", "id,name,picture.type(large),administrator"))
        api.executeGet("me/groups", requestParam, FacebookGroupsCallback(emitter))
    }
}
