/*
 * Maps any Throwable to an FbDataPagerJson holding an empty list and null, so a failure becomes an
 * empty result.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbPageJson as Page

internal object EmptyPagesProvider : Mapper<Throwable, FbDataPagerJson<Page>> {
    override fun apply(it: Throwable) = FbDataPagerJson<Page>(emptyList(), null)
}
