package testenv

import camera.CameraStandIn
import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.bridalio.mevo.client.model.BaseAddress
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import unnamed.BatteryLevel
import unnamed.CameraConnectionArgs
import unnamed.CameraManager
import unnamed.CameraMode
import unnamed.MevoCamera
import unnamed.MevoSettings
import unnamed.MevoSettingsRepository
import unnamed.RecordingInfo
import unnamed.VideoDecoderType
import unnamed.VideoResolution

/** The phone on the loopback Wi-Fi, with the ANDROID_ID that the camera's authorize command is built from. */
fun phoneOnLoopbackWifi() {
    val app = RuntimeEnvironment.getApplication()
    wifiOnLoopback(app)
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
}

/**
 * Connects the camera stand-in over loopback Wi-Fi through the app's CameraManager and keeps the
 * connect's settings as the program keeps them for the camera (the phone is put on that Wi-Fi first).
 */
fun connectStandIn(camera: CameraStandIn) {
    phoneOnLoopbackWifi()
    val koin = GlobalContext.get()
    val serial = camera.settings["serial_number"] as String
    val connection = koin.get<CameraManager>().connect(CameraConnectionArgs(
        MevoCamera(serial, "Stand-in camera", false, 80, "1.0.0", BaseAddress(camera.port, camera.host.hostAddress, "lo"),
            false, false, false, false, false, false, false, CameraMode.STA, true, false, false, "", null, BatteryLevel.FULL),
        VideoResolution.values()[0], RecordingInfo.QUALITY_720p, 1, "", false, false, VideoDecoderType.H264, 0, 0)).test()
    awaitUntil { connection.valueCount() > 0 }
    koin.get<MevoSettingsRepository>().saveSettings(MevoSettings(serial,
        map = KeyValue(connection.values()[0].settingsResponse!!.map()))).blockingAwait()
}
