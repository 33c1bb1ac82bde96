package unnamed

import com.bridalio.mevo.generated.CameraSettingsFieldNames

/**
 * The settings asked for by a get_settings command that names none: every field name in
 * CameraSettingsFieldNames.
 */
object DefaultSettings {
    val names: Set<String> = CameraSettingsFieldNames::class.java.fields
        .map { it.get(null) as String }
        .toSet()
}
