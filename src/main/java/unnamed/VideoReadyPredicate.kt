/*
 * Passes a Vimeo video only when its live status equals "ready".
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson

class VideoReadyPredicate : Predicate<VmVideoJson> {
    override fun test(json: VmVideoJson): Boolean {
        return "ready" == json.live.status
    }
}
