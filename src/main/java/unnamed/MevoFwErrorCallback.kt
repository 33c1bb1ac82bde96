package unnamed

/**
 * Logs a failed connection to the camera before the update.
 */
class MevoFwErrorCallback(private val mevoId: String) : RxConsumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error(error, "prepareMevoToUpdating: mevoId[$mevoId] failed")
    }
}
