package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeRegionJson

class PeriscopeRegionFetcher(private val owner: PeriscopeApiController, private val regionJson: PeriscopeRegionJson) : () -> Any? {
    /**
     * Delegates to the API with the captured region on each call.
     */
    override fun invoke() = owner.api.createBroadcast(regionJson)
}
