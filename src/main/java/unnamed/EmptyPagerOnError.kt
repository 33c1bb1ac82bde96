package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbDataPagerJson

/**
 * On any error, returns an empty pager with no next page instead of failing.
 */
object EmptyPagerOnError : Mapper<Throwable, FbDataPagerJson<*>> {
    override fun apply(it: Throwable): FbDataPagerJson<*> {
        return FbDataPagerJson(emptyList<Any>(), null)
    }
}
