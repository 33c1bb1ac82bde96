/*
 * Fetches one page of the user's groups from the graph API and emits, as a single result, only the
 * groups the user administers. Paging values from the query are merged with a fixed field list,
 * and the raw response is parsed as a paged wrapper of group items before it is filtered.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbGroupJson
import com.squareup.moshi.Types
import io.reactivex.SingleEmitter
import java.lang.reflect.Type

class FacebookGroupsSingle(
    private val api: GraphApiClient,
    private val query: CursorPageParams,
) : EmitterSource<List<FbGroupJson>> {

    override fun subscribe(emitter: SingleEmitter<List<FbGroupJson>>) {
        val fields = "id,name,picture.type(large),administrator"
        // With map plus, the fields entry overrides any "fields" key already in the paging params.
        val params = api.buildPagingParams(query) + mapOf("fields" to fields)

        api.executeGet("me/groups", params) { raw ->
            val type = Types.newParameterizedType(
                FbDataPagerJson::class.java,
                *arrayOf<Type>(FbGroupJson::class.java)
            )
            // The non-null assertion throws if the body parses to null, and no success is emitted
            // in that case.
            val wrapper = MoshiProvider2.moshi.adapter<FbDataPagerJson<FbGroupJson>>(type)
                .fromJson(raw)!!

            val groups = wrapper.data.filter { it.administrator }

            emitter.onSuccess(groups)
        }
    }
}
