/*
 * Output resolutions with a width, a height, and video and audio bitrates in kbps. P1080_HIGH and
 * P1080 differ only in video bitrate, 10000 against 8000.
 */
package unnamed

enum class VideoResolution(val width: Int, val height: Int, val videoBitrateKbps: Int, val audioBitrateKbps: Int) {
	P1080_HIGH(1920, 1080, 10000, 256),
	P1080(1920, 1080, 8000, 256),
	P720(1280, 720, 5000, 128),
	P480(864, 480, 2000, 96),
	P360(640, 360, 1500, 96);

	/**
	 * Audio is printed before video, so P720 gives width=1280 height=720 audioBitrateKbps=128
	 * videoBitrateKbps=5000.
	 */
	override fun toString(): String {
		return "width=" + this.width + " height=" + this.height + " audioBitrateKbps=" + this.audioBitrateKbps + " videoBitrateKbps=" + this.videoBitrateKbps
	}

	companion object
}
