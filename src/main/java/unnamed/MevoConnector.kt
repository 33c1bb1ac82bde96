/*
 * Connects to a camera over TCP on port 38000, fetches its settings and turns them into
 * MevoCameraInfo. connectAndFetchInfo opens the connection and requests a fixed set of settings
 * keys through fetchSettings. On an unauthorized response it sends CommandAuthorize with the given
 * password before fetching again, and it disconnects the controller once a result or error
 * arrives. getMevoInfo2 first tries without isSkipSettings and, on a failure that is not a
 * ResponseException, tries once more with it set.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Network
import android.os.Handler
import android.os.Looper

import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.model.BaseAddress
import com.ralvalix.cameraman.command.CommandAuthorize
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.Response

import io.reactivex.Observable
import io.reactivex.Single

class MevoConnector(private val context:Context, val connectionUtils:ConnectionUtils){
    @SuppressLint("MissingPermission")
    fun connectAndFetchInfo(looper:Looper, cameraIp:String, network:Network?, isSkipSettings:Boolean, willScanPasswords:String):Single<MevoCameraInfo>{
        // Each call makes its own controller bound to a handler on the given looper, so separate
        // calls share no connection.
        val apiController = ApiController<Any>(context, Handler(looper))
        val baseAddress = BaseAddress(38000, cameraIp, connectionUtils.getNetworkInterfaceName(network))
        // Each item from the connection starts a settings fetch. With delayErrors false and
        // maxConcurrency Int.MAX_VALUE, fetches may overlap and the first error ends the stream.
        val flatMap = apiController.connectTcpIp(baseAddress, isSkipSettings, network).flatMap({
            fetchSettings(
                this@MevoConnector, apiController
            ).toObservable()
        }, false, kotlin.Int.MAX_VALUE)
        // Sends CommandAuthorize with the device id, user agent, version name and password. On
        // success it fetches settings over the outer apiController rather than the apiController2
        // argument, which is the same object in the one call below.
        val select = { apiController2:ApiController<*> ->
            val authorize = apiController2.executeCommand3<Response>(
                CommandAuthorize(
                    2, getDeviceUuid(context), buildUserAgent(
                        context
                    ), getVersionName(context), 19, willScanPasswords
                )
            ).map(
                ResponseIdentityMapper()
            )
            authorize.flatMap({
                fetchSettings(
                    this@MevoConnector, apiController
                )
            }).toObservable()
        }
        // an unauthorized camera is authorized first, then the settings are fetched again
        val onErrorResumeNext = {
            throwable:Throwable ->
                if (ResponseException.isUnauthorizedException(
                    throwable
                )
            ) select(
                apiController
            ) else Observable.error<ResponseProvider>(throwable)
        }
        // The first info item is taken (the open connection never completes, so nothing else
        // ends the wait); firstOrError fails on none, and the controller is disconnected on
        // success and on error alike.
        val single = flatMap.onErrorResumeNext(onErrorResumeNext).map(ConnectionInfoMapper(baseAddress, willScanPasswords)).firstOrError().doOnEvent(DisconnectOnEvent(apiController))
        return single
    }

    @SuppressLint("MissingPermission")
    fun getMevoInfo2(looper:Looper, cameraIp:String, network:Network?, willScanPasswords:String): Single<MevoCameraInfo> {
        val connectAndFetchInfo = connectAndFetchInfo(looper, cameraIp, network, false, willScanPasswords)
        // errors other than camera responses are retried once with the flag set
        val onErrorResumeNext = {
            throwable:Throwable ->
                if (throwable !is ResponseException
        ) this.connectAndFetchInfo(
                    looper, cameraIp, network, true, willScanPasswords
                ) else Single.error<MevoCameraInfo>(throwable)
        }
        // A failure of the second attempt is passed on as is, with no third attempt.
        val single = connectAndFetchInfo.onErrorResumeNext(onErrorResumeNext)
        return single
    }

companion object{
    /**
     * Requests six keys by name; ConnectionInfoMapper later reads serial_number, camera_name and
     * firmware_version from the result.
     */
    fun fetchSettings(mevoConnector:MevoConnector, controller:ApiController<*>): Single<ResponseProvider> = controller.executeCommand3<Response>(
        CommandGetSettings(
            setOf(
                "protocol_version", "streaming_interface", "firmware_version", "serial_number", "camera_name", "features"
            )
        )
    ).map(ResponseIdentityMapper() as Mapper<Response, ResponseProvider>)}


}
