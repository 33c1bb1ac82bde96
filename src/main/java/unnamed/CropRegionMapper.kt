/*
 * Builds a NormalizedRect from the x, y, width and height values inside the current_crop_region
 * entry of the settings map, passing 0.0 as each value's fallback.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import io.reactivex.functions.Function

internal class CropRegionMapper : Function<MevoSettings, NormalizedRect> {
    override fun apply(settings: MevoSettings): NormalizedRect {
        val keyValue = settings.map["current_crop_region"]
        return NormalizedRect(
                keyValue.getDouble("current_crop_x", 0.0),
                keyValue.getDouble("current_crop_y", 0.0),
                keyValue.getDouble("current_crop_width", 0.0),
                keyValue.getDouble("current_crop_height", 0.0)
        )
    }
}
