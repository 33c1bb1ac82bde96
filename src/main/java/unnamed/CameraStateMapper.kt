/*
 * Builds a MevoCamera from MevoSettings, copying only the id, camera name, battery level and
 * firmware version; every other field gets a fixed value.
 */
package unnamed

import com.bridalio.mevo.client.model.BaseAddress

class CameraStateMapper : Converter<MevoSettings, MevoCamera> {

    override fun convert(source: MevoSettings): MevoCamera {
        // Battery uses 0 and firmware an empty string as fallbacks; the base address is blank, the
        // mode STA, the signal LOW, and every unnamed flag false.
        return MevoCamera(
            id = source.id,
            name = source.getCameraName(),
            false,
            batteryLevel = source.map.getInteger("camera_battery_level", 0),
            firmwareVersion = source.map.getString("firmware_version", ""),
            baseAddress = BaseAddress(0, "", ""),
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            cameraMode = CameraMode.STA,
            false,
            false,
            false,
            "",
            null,
            signal = BatteryLevel.LOW
        )
    }
}
