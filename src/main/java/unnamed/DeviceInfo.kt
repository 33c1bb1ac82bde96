package unnamed

import android.content.Context
import android.os.Build
import android.util.SparseArray
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.ble.RxBleConnectionArgs
import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.WifiNetwork

/**
 * One camera's Bluetooth LE setup session: its controller, the networks its last scan found and
 * the settings read from it. The companion holds the phone's own identity for reports and logs.
 */
class DeviceInfo(val name: String, val macAddress: String, val serial: String) {
    var ready = false
    var valid = false
    var paired = false
    lateinit var apiController: ApiController<RxBleConnectionArgs>
    val networkList = ArrayList<WifiNetwork>()
    val wifiNetworks = SparseArray<WifiNetwork>()
    var keyValue = KeyValue()

    companion object {
        @JvmStatic
        val model: String
            get() = Build.MANUFACTURER + " " + Build.MODEL

        @JvmStatic
        fun getDeviceUuid(context: Context): String = context.deviceUuid()

        @JvmStatic
        fun getVersionNameWithCode(context: Context): String =
            context.versionNameWithCode
    }
}

fun getDeviceUuid(context: Context): String = context.deviceUuid()

fun buildUserAgent(context: Context): String = context.appName()

fun getVersionName(context: Context): String = context.versionName

fun getVersionCode(context: Context): Int = context.versionCode
