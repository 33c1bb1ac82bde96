/*
 * Given a Boolean trigger, waits for internet, downloads the firmware described by the update
 * state to a local file and streams progress back into that state. Then it caches the result and
 * emits the local file path.
 */
package unnamed

import io.reactivex.Single
import java.io.File
import java.util.concurrent.TimeUnit

class LatestFwUploader(private val source: FwFileResolver, private val localFwFile: File) : Mapper<Any, Single<String>> {

    override fun apply(it: Any): Single<String> {
        // The cast throws ClassCastException if upstream emits anything but a Boolean; the value
        // is not used after that.
        it as Boolean
        val updater = source
        val fwCache = updater.fwCache
        val updateState = updater.updateState
        val localFwFile = localFwFile
        val localFwPath = localFwFile.absolutePath
        val deps = fwCache.prepareFwFileForUploadingUseCase
        // fwInfo must be set before this runs, or a NullPointerException is thrown.
        val info = updateState.fwInfo!!

        return deps.internetNetworkController
            .singleWithInternet(OkHttpClientSingle)
            .flatMapObservable(FirmwareDownloader(deps, info, localFwPath))
            .flatMap(FwChecksumMapper(deps, localFwPath, info), false, Int.MAX_VALUE)
            .timeout(MevoFwUpdater.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .doOnNext(CacheFwFileProgressConsumer(updateState))
            .filter(EqualLongPairTestA)
            .lastOrError()
            .doOnSuccess(CacheFwFileConsumer(updateState))
            .map(PairToStringMapper(localFwPath))
    }

}
