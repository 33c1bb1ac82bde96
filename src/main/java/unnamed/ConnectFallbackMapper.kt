/*
 * Error fallback for a camera connect: after a failure without SSL it retries the connect with SSL
 * and fetches settings, and if SSL was already on it passes the error downstream.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import com.bridalio.mevo.client.model.BaseAddress
import io.reactivex.Observable

class ConnectFallbackMapper(
    private val repository: MevoFwUpdater,
    private val mevoId: String,
    private val sslEnabled: Boolean,
    private val apiController: ApiController<TcpipConnectionResult>,
    private val address: BaseAddress,
    private val ipAddress: String
) : Mapper<Throwable, Observable<SettingsMapResponse>> {
    override fun apply(it: Throwable): Observable<SettingsMapResponse> {
        val error = it as Throwable

        Logger.error(error,"prepareMevoToUpdating:onErrorResumeNext: mevoId[${mevoId}] Can't connect to Mevo")

        // Only a failed non-SSL attempt gets a retry; true as the third connect argument is the
        // SSL flag.
        return if (!sslEnabled) {
            Logger.info("prepareMevoToUpdating:onErrorResumeNext: mevoId[${mevoId}] Can't connect to Mevo without ssl. Let's try with it.")
            // zip emits only once both the SSL connect and the settings fetch have emitted,
            // combining them through ResultPassThroughSelector; an error from either fails the
            // zipped stream.
            Observable.zip(
                repository.connectToMevoUseCase.connect(apiController, address, true),
                repository.prepareUpdatingFwUseCase.fetchSettings(apiController, ipAddress).toObservable(),
                ResultPassThroughSelector
            )
        } else {
            Logger.error(error,"prepareMevoToUpdating:onErrorResumeNext: mevoId[${mevoId}] Can't connect to Mevo")
            // With SSL already on there is nothing left to try, so an error observable is built
            // from a callable that returns the original error.
            ErrorObservable(RxFunctions.justCallable(error))
        }
    }
}
