package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbPageJson

/** A Facebook page from the Graph API as a destination. */
internal object FbPageMapper : (FbPageJson) -> FacebookDestination {
    override fun invoke(page: FbPageJson): FacebookDestination = page.toDomainModel()
}
