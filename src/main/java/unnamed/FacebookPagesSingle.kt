package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbPageJson
import io.reactivex.Single
import io.reactivex.SingleEmitter

/** One page of the user's Facebook pages (me/accounts, FacebookPagesSource) as a list. */
internal class FacebookPagesSingle(
    private val api: GraphApiClient,
    private val request: CursorPageParams
) : EmitterSource<List<FbPageJson>> {
    override fun subscribe(emitter: SingleEmitter<List<FbPageJson>>) {
        emitter.onSuccess(Single.create(FacebookPagesSource(api, request)).blockingGet().data)
    }
}
