package unnamed

/**
 * Logs that the camera is connected and its settings were read before the update.
 */
class ResponseOk<T>(private val mevoId: String) : RxConsumer<T> {
    override fun accept(response: T) {
        Logger.d("prepareMevoToUpdating: mevoId[$mevoId] connected")
    }
}
