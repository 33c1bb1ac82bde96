package unnamed

/**
 * Quality of the recording to the camera's SD card, stored by ordinal; width, height and bitrate
 * (kbps) are sent to the camera. The bitrates are those of the same size in VideoResolution.
 */
enum class RecordingInfo(val width: Int, val height: Int, val bitrate: Int) {
    QUALITY_1080p(1920, 1080, 8000),
    QUALITY_720p(1280, 720, 5000),
    QUALITY_480p(864, 480, 2000),
    QUALITY_360p(640, 360, 1500)
}
