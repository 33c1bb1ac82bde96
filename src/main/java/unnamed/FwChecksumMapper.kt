package unnamed

import android.util.Pair
import com.bridalio.mevo.fw.LatestFw
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.File

/**
 * Passes download progress on; once every byte is written, the file's SHA-512 is checked against
 * the firmware info and the last progress pair passes only when they match.
 */
class FwChecksumMapper(
    private val deps: FirmwareUpdateDependencies,
    private val localFwPath: String,
    val info: LatestFw.Info
) : Mapper<Pair<Long, Long>, ObservableSource<Pair<Long, Long>>> {
    override fun apply(progress: Pair<Long, Long>): ObservableSource<Pair<Long, Long>> {
        if (progress.first != progress.second) return Observable.just(progress)
        return deps.getSha512FromFileUseCase(File(localFwPath))
            .flatMap(Sha512CheckMapper(this, progress))
            .toObservable()
    }
}
