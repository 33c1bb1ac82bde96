package unnamed

import com.bridalio.mevo.fw.FwController
import io.reactivex.Single
import java.io.File

/**
 * The lower-case hex SHA-512 digest of a downloaded firmware file.
 */
class GetSha512FromFileUseCase {
    operator fun invoke(file: File): Single<String> = FwController.checkSha512(file)
}
