/*
 * Encoder presets, each pairing a frame size with a BitrateRange and the VideoResolution of the
 * same size. P1080_HIGH and P1080 share 1920x1080 and differ only in their bitrate values.
 */
package unnamed

enum class VideoPreset(val width: Int, val height: Int, val bitrate: BitrateRange, val qualityPreset: VideoResolution) {
	P1080_HIGH(1920, 1080, BitrateRange(5000, 2000, 8000, 20000, 128), VideoResolution.P1080_HIGH),
	P1080(1920, 1080, BitrateRange(3600, 1200, 6000, 15000, 128), VideoResolution.P1080),
	P720(1280, 720, BitrateRange(2100, 700, 3500, 10000, 128), VideoResolution.P720),
	P480(864, 480, BitrateRange(950, 400, 1500, 4500, 96), VideoResolution.P480),
	P360(640, 360, BitrateRange(650, 300, 1000, 2500, 96), VideoResolution.P360);

	/**
	 * Leaves out qualityPreset and prints bitrate through BitrateRange's own toString, e.g.
	 * width=1280 height=720 bitrate= followed by that text.
	 */
	override fun toString(): String {
		return "width=" + this.width + " height=" + this.height + " bitrate=" + this.bitrate
	}

	companion object
}
