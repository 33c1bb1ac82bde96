package unnamed

class RemoveNetworkHolder(val internetNetworkController: InternetNetworkHolder) {
    /**
     * Delegates to the inner controller held by the wrapper.
     */
    fun removeHolder(holder: Any) {
        internetNetworkController.internetNetworkController.removeHolder(holder)
    }
}
