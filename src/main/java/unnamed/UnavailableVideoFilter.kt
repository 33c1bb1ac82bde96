/*
 * Matches videos whose live status is exactly the string unavailable; the comparison is
 * case-sensitive.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

object UnavailableVideoFilter : (VmVideoJson) -> Boolean {
    override fun invoke(video: VmVideoJson): Boolean {
        return video.live.status == "unavailable"
    }
}
