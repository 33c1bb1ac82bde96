package unnamed

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeRegionJson

/**
 * Turns each region into whatever delegate.execute returns for a PeriscopeRegionFetcher built from
 * the same delegate.
 */
internal class PeriscopeRegionMapper<T, R>(val delegate: PeriscopeApiController): Mapper<PeriscopeRegionJson, Any?> {
    override fun apply(object1: PeriscopeRegionJson): Any? {
        return delegate.execute(PeriscopeRegionFetcher(delegate, object1));
    }
}
