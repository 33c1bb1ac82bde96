package unnamed

import com.bridalio.utils.NormalizedRect

class CropShotMapper(private val service: StaticShotHolder,
                     private val rect: NormalizedRect) : Mapper {

    /**
     * Keeps the shot and source ids of the incoming request but always replaces its region with
     * rect.
     */
    override fun apply(dti: Any?): Any? {
        val dtiSafe = dti as MevoPositionRequest
        return service.staticShotRepository.sendShot(MevoPositionRequest(
                dtiSafe.shotId,
                dtiSafe.sourceId,
                rect))
    }
}
