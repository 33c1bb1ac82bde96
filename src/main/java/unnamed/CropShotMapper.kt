/*
 * Turns a position request into a Completable that saves a static shot keeping the request's id
 * and source id but replacing its rect with the fixed one.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import io.reactivex.Completable

class CropShotMapper(private val service: StaticShotHolder,
                     private val rect: NormalizedRect) : Mapper<MevoPositionRequest, Completable> {

    override fun apply(dti: MevoPositionRequest): Completable {
        val dtiSafe = dti
        return service.staticShotRepository.updateStaticShot(MevoPositionRequest(
                dtiSafe.id,
                dtiSafe.sourceId,
                rect))
    }
}
