package unnamed

import com.ralvalix.ce.golive.data.facebook.api.model.FbPageJson

/**
 * Call me to check that the page has all the needed tasks
 */
internal object FacebookPageFilter : ((FbPageJson) -> Boolean) {

    /**
     * Pages missing any default task are rejected; extra tasks beyond the defaults are allowed.
     */
    override fun invoke(pageJson: FbPageJson): Boolean = pageJson.tasks.containsAll(FbPageJson.defaultTasks)
}
