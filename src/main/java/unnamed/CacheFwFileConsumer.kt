/*
 * Logs the firmware version from the update task's fwInfo, which must be non-null, and publishes
 * FwCached on that task.
 */
package unnamed

class CacheFwFileConsumer<T>(val callback: MevoFwUpdater.UpdateTask) :
    RxConsumer<T> {
    override fun accept(o: T) {
        Logger.log("cacheFwFile[${callback.fwInfo!!.latestFw}]:success")
        callback.publishStatus(CameraState.FwCached)
    }
}
