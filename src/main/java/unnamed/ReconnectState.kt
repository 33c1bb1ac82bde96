package unnamed

/**
 * The stream health calculation the analytics reporter holds: while a capture is tracked, the
 * capture-error and reconnect handlers count its problems; the mixer event handler stops it when
 * the capture ends and judges the counts.
 */
class ReconnectState {

    data class Stats(
        val rtmpSlowConnectionCount: Int = 0,
        val slowCameraConnectionCount: Int = 0,
        val highCpuLoadCount: Int = 0,
        val rtmpReconnectCount: Int = 0,
        val cameraReconnectCount: Int = 0,
        val rtmpAntilagCount: Int = 0
    )

    var isTracking = false
        private set

    var stats = Stats()

    // A new capture starts from zero counts.
    fun reset() {
        stats = Stats()
        isTracking = true
    }

    fun stop() {
        isTracking = false
    }
}
