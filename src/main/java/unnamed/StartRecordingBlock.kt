package unnamed

/**
 * The suspend step after a connected camera's settings are saved: tells the rate-us helper a camera
 * was connected (the first connection ever schedules the prompt).
 */
class StartRecordingBlock(private val owner: ConnectMevoHelper) {

    suspend operator fun invoke() {
        owner.rateUsHelper.onCameraConnected()
    }
}
