/*
 * Ignores the Long it receives and fetches the video for the id fixed at construction.
 */
package unnamed

import com.ralvalix.ce.golive.data.vimeo.api.model.VmVideoJson
import io.reactivex.Single

class IdLookupMapper(val owner: VimeoApiHolder, private val id: String) : Mapper<Long, Single<VmVideoJson>> {

    override fun apply(t: Long) = owner.api.getVideo(id)

}
