/*
 * Maps any Throwable to an FbDataPagerJson holding an empty group list and null, ignoring the
 * error itself.
 */
package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson
import com.ralvalix.ce.golive.data.facebook.api.model.FbGroupJson

object EmptyPagerOnError : Mapper<Throwable, FbDataPagerJson<FbGroupJson>> {
    override fun apply(it: Throwable): FbDataPagerJson<FbGroupJson> {
        return FbDataPagerJson(emptyList(), null)
    }
}
