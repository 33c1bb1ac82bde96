package unnamed

import io.reactivex.Single
import java.io.File

/**
 * Gives the path of the firmware file for a camera model: an earlier copy in the cache is
 * removed, then the latest image is downloaded and checked into that path.
 */
class FwFileResolver(val fwCache: MevoFwUpdater, val updateState: MevoFwUpdater.UpdateTask) : Mapper<String, Single<String>> {
    override fun apply(cameraModel: String): Single<String> {
        val localFwFile = File(fwCache.cacheDirPath, "mevo_fw_$cameraModel.tar.xz")
        return Single.fromCallable { localFwFile.delete() }
            .flatMap(LatestFwUploader(this, localFwFile))
    }
}
