/*
 * Captures a publish body so each invoke returns a new publishBroadcast Single from the owner's
 * api, read at call time.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.request.PeriscopePublishBroadcastBody
import io.reactivex.Single

class PublishBroadcastCall(private val owner: PeriscopeApiController,
                           private val body: PeriscopePublishBroadcastBody) : () -> Single<*> {
    override fun invoke(): Single<*> {
        return owner.api.publishBroadcast(body)
    }
}
