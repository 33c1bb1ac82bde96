/*
 * Holds a region and, on each invoke, asks the controller's API to create a broadcast for it,
 * returning that Single.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeCreatedBroadcastJson
import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeRegionJson
import io.reactivex.Single

class PeriscopeRegionFetcher(private val owner: PeriscopeApiController, private val regionJson: PeriscopeRegionJson) : () -> Single<PeriscopeCreatedBroadcastJson> {
    override fun invoke() = owner.api.createBroadcast(regionJson)
}
