/*
 * Reads width, height and frame rate from the current_video_format entry of the settings map into
 * a MevoVideoFormat. Each read passes 0.0 as its fallback.
 */
package unnamed

object VideoFormatMapper: Mapper<MevoSettings, MevoVideoFormat> {
    override fun apply(settings: MevoSettings): MevoVideoFormat {
        val map = settings.map
        val keyValueBase = map.get("current_video_format")
        val fps = keyValueBase.getDouble("format_fps", 0.0)
        val width = keyValueBase.getDouble("format_width", 0.0)
        val height = keyValueBase.getDouble("format_height", 0.0)
        return MevoVideoFormat(width, height, fps)
    }
}
