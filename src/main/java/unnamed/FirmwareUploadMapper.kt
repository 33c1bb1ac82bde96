/*
 * Turns a firmware URL into a Single that uploads localFwFile through a client built for the
 * network of the task's interface. Every item goes to UploadProgressConsumer, and items are
 * filtered by EqualLongPairTestB. The last match goes to UploadResultHandler and is then mapped by
 * PairConstantMapper. Without a network, the stream fails with a SocketException.
 */
package unnamed

import android.util.Pair
import com.bridalio.mevo.fw.FwController
import com.bridalio.mevo.net.OkHttpClients
import io.reactivex.Observable
import io.reactivex.Single
import java.net.SocketException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class FirmwareUploadMapper(
    private val owner: MevoFwUpdater,
    private val target: MevoFwUpdater.UpdateTask,
    private val localFwFile: String
) : Mapper<String, Single<String>> {

    override fun apply(url: String): Single<String> {
        val usecase = owner.uploadFwToMevoUseCase
        val address = target.address!!

        val network = usecase.updateFwController.connectionUtils.getNetwork(address.networkIntf)
        val result = network?.let {
            val client: OkHttpClient = OkHttpClients
                    .forNetwork(it)
                    .build()
            FwController.uploadFwOnMevo(localFwFile, url, client, address.networkIntf, false)
        } ?: run {
            Logger.logError("No network for ${address.networkIntf} interface")
            Observable.error<Pair<Long, Long>>(SocketException())
        }

        // The timeout counts from subscription and restarts with each item. lastOrError fails with
        // NoSuchElementException if no item passes the filter.
        return result.timeout(MevoFwUpdater.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .doOnNext(UploadProgressConsumer(target))
                .filter(EqualLongPairTestB)
                .lastOrError()
                .doOnSuccess(UploadResultHandler(target))
                .map(PairConstantMapper(url))
    }
}
