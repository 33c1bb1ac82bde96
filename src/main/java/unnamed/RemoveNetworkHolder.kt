package unnamed

class RemoveNetworkHolder(val internetNetworkController: InternetNetworkHolder) {
    /**
     * Delegates to the inner controller held by the wrapper.
     */
    fun removeHolder(holder: Any) {
        internetNetworkController.internetNetworkController.removeHolder(holder)
    }
}

// MainViewModel's name for it (MainViewModelFactory passes this class in that slot).
typealias RemoveHolderStreamUseCase = RemoveNetworkHolder
