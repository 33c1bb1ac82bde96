/*
 * Maps a Vimeo video response to the id returned by its getVideoId.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

object VideoUrlExtractor : Mapper<VmVideoJson, String> {
    override fun apply(t: VmVideoJson): String = t.getVideoId()
}
