package unnamed

import com.bridalio.mevo.client.controller.api.ble.BleController
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.notification.NotificationCameraError
import com.ralvalix.cameraman.notification.NotificationCameraWillShutdown
import com.ralvalix.cameraman.notification.NotificationFirmwareUpdateFinished
import com.ralvalix.cameraman.notification.NotificationSettingsUpdated
import com.ralvalix.cameraman.notification.NotificationSubmitLogs
import org.json.JSONObject

/**
 * Reads a camera notification's JSON into the notification class its "command" names; any other
 * notification is read as a plain Response (the settings notification from its map; the recording
 * notification, whose "recording" key the BLE controller reads as the camera's recording status, as
 * that setting changing when it carries that key).
 */
object ResponseDeserializer {

    private val classes = mapOf(
        "firmware_update_finished_notification" to NotificationFirmwareUpdateFinished::class.java,
        "camera_will_shutdown_notification" to NotificationCameraWillShutdown::class.java,
        "camera_error_notification" to NotificationCameraError::class.java,
        "submit_logs_notification" to NotificationSubmitLogs::class.java
    )

    fun deserialize(json: String): Response {
        val notification = JSONObject(json)
        val command = notification.optString("command")
        // The settings notification is built from the raw map (its changed values).
        if (command == "settings_updated_notification") {
            return NotificationSettingsUpdated(ResponseJsonParser.parse(json))
        }
        if (command == BleController.NOTIFICATION_RECORDING_COMMAND && notification.has(BleController.NOTIFICATION_RECORDING_KEY)) {
            val recording = notification.getBoolean(BleController.NOTIFICATION_RECORDING_KEY)
            return NotificationSettingsUpdated(mapOf(BleController.NOTIFICATION_RECORDING_KEY to recording))
        }
        val type = classes[command] ?: Response::class.java
        return moshi.adapter(type).fromJson(json)!!
    }
}
