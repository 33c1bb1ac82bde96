/*
 * Passes a created broadcast through unchanged when the destination is embeddable; otherwise a
 * BroadcastSource built from the repository, the request and the broadcast id produces the result.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbBroadcastJson
import io.reactivex.Single
import io.reactivex.functions.Function

internal class BroadcastMapper(
        private val repository: FacebookApiController,
        private val request: FacebookDestination) : Function<FbBroadcastJson, Single<FbBroadcastJson>> {
    override fun apply(p1: FbBroadcastJson): Single<FbBroadcastJson> = when {
        !request.embeddable -> Single.create(BroadcastSource(repository, request, p1.id))
        else -> Single.just(p1)
    }
}
