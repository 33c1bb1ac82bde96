/*
 * Talks to a camera over Bluetooth LE for Wi-Fi setup. connect stores a new ApiController on the
 * DeviceInfo, and every other method sends its commands through that stored controller. Scanning
 * and entering network config branch on the device's ready flag, using either a direct command or
 * a longer path; the rest send a single command each. In the longer config path, one KeyValue
 * accumulator is shared by steps that run in sequence after authorization.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.ble.RxBleConnectionArgs
import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.WifiNetwork
import com.bridalio.mevo.client.controller.api.model.WifiSecurity
import com.bridalio.mevo.client.util.LocaleUtils
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandAuthorize
import com.ralvalix.cameraman.command.CommandConfigureSta
import com.ralvalix.cameraman.command.CommandEnterNetworkConfig
import com.ralvalix.cameraman.command.CommandForgetNetwork
import com.ralvalix.cameraman.command.CommandGetScannedWifiNetworksList
import com.ralvalix.cameraman.command.ResponseConfigureSta
import com.ralvalix.cameraman.command.ResponseForgetNetwork
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class WifiConfigBleRepository(val context: Context) : BridgeSource {

    @SuppressLint("MissingPermission")
    override fun connect(data: DeviceInfo): Single<DeviceInfo> {
        /*
         * A fresh controller is created for every connection attempt.
         */
        data.apiController = ApiController(
            context,
            Handler(Looper.getMainLooper())
        )

        // Takes only the first connection emission, so a stream that ends without one errors. On
        // success it marks the same DeviceInfo valid and returns it.
        return data.apiController.connectBle(data.macAddress, true).firstOrError().map(ConnectedBleDataMapper(data))
    }

    override fun disconnect(data: DeviceInfo): Completable = data.apiController.disconnect2()

    override fun scanWifiNetworks(data: DeviceInfo): Observable<List<WifiNetwork>> {
        // When ready, scanning runs through WifiScanSubscriber subscribed on the IO scheduler.
        // Otherwise a single list request with both arguments 0 is mapped to networks and emits
        // once.
        return if (data.ready) {
            Observable.create(WifiScanSubscriber(data)).subscribeOn(Schedulers.io())
        } else {
            data.apiController.executeCommand3<MapResponseImpl>(CommandGetScannedWifiNetworksList(0, 0))
                .map(WifiNetworkListMapper)
                .toObservable()
        }
    }

    override fun enterNetworkConfig(data: DeviceInfo, password: String): Single<CameraMapResponse> {

        return if (data.ready) {
            data.apiController.executeCommand3(
                CommandEnterNetworkConfig(
                    2,
                    getDeviceUuid(context),
                    buildUserAgent(context),
                    getVersionName(context),
                    1L,
                    password,
                    LocaleUtils.getCountryCode(context)
                )
            )
        } else {

			// A fresh accumulator is created per call and shared by the three later steps. Those
			// steps run only after authorization succeeds, and any failure ends the chain.
			val accumulator = KeyValue()

			autorize(data, password).flatMap(AuthorizeMapper(this, data))
					.flatMap(SettingsFetchFunction(data, accumulator))
					.flatMap(NetworkConfigRequestMapper(data, accumulator))
					.flatMap(PreferredNetworksMapper(data, accumulator))
		}

	}

	/**
	 * Sends the authorize command with the client identity fields and the password; the non-ready
	 * enterNetworkConfig chain starts from this call.
	 */
	override fun autorize(data: DeviceInfo, password: String): Single<Response> {
		return data.apiController.executeCommand3(
			CommandAuthorize(
				2,
				getDeviceUuid(context),
				buildUserAgent(context),
				getVersionName(context),
				1L,
				password
			)
		)
	}

	/**
	 * Reuses the station command with the no-security value, method type 0 and DHCP on. Unlike
	 * configureSta, it passes no password or static addressing.
	 */
	override fun resetSta(data: DeviceInfo): Single<ResponseConfigureSta> {
		return data.apiController.executeCommand3(
			CommandConfigureSta(
				ssid = "",
				security = WifiSecurity.NONE.value,
				method_type = 0,
				use_dhcp = true
			)
		)
	}

	override fun forgetNetwork(data: DeviceInfo, ssid: String): Single<ResponseForgetNetwork> {
		return data.apiController.executeCommand3(CommandForgetNetwork(ssid))
	}

    /**
     * Copies the security value and every configuration field into one station command without
     * validating them here.
     */
    override fun configureSta(
        data: DeviceInfo,
        ssid: String,
        security: WifiSecurity,
        configuration: WifiConfigBase.Wifi
    ): Single<ResponseConfigureSta> {
        return data.apiController.executeCommand3(
            CommandConfigureSta(
                ssid = ssid,
                security = security.value,
                password = configuration.password,
                method_type = configuration.methodType,
                use_dhcp = configuration.useDhcp,
                identity = configuration.identity,
                eap = configuration.eap,
                phase2 = configuration.phase2,
                prefix_length = configuration.prefixLength,
                static_ip = configuration.staticIp,
                subnet_mask = configuration.subnetMask,
                gateway = configuration.gateway,
                dns = configuration.dns
            )
        )
    }

	/**
	 * Ignores the connection arguments and returns the original DeviceInfo with valid set to true,
	 * changing that object in place.
	 */
	class ConnectedBleDataMapper(private val device: DeviceInfo) : Function<RxBleConnectionArgs, DeviceInfo> {

		override fun apply(p1: RxBleConnectionArgs): DeviceInfo {
			val data = p1 as RxBleConnectionArgs
			return device.apply { valid = true }
		}

	}

}
