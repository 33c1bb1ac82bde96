/*
 * Maps a Periscope region to a Single of the created broadcast. It wraps the controller and the
 * region in a PeriscopeRegionFetcher and passes that to the controller's execute. The Single that
 * execute returns is handed back unchanged.
 */
package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeCreatedBroadcastJson
import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeRegionJson
import io.reactivex.Single

internal class PeriscopeRegionMapper<T, R>(val delegate: PeriscopeApiController): Mapper<PeriscopeRegionJson, Single<PeriscopeCreatedBroadcastJson>> {
    override fun apply(object1: PeriscopeRegionJson): Single<PeriscopeCreatedBroadcastJson> {
        return delegate.execute(PeriscopeRegionFetcher(delegate, object1));
    }
}
