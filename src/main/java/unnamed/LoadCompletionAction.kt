package unnamed

class LoadCompletionAction(
    val kind: Int,
    val owner: CachedRemoteRepository
) : RxAction {

    // Kind 0 only ends the load; kind 1 also marks the cache fresh unless the load failed
    override fun run() {
        // Kind 0 matches disposal handling, kind 1 matches completion handling in
        // CachedRemoteRepository.
        when (this.kind) {
            0 -> {
                val repository = this.owner
                repository.loadingInProgress = false
                return
            }

            1 -> {
                val repository = this.owner
                if (repository.loadFailed == false) {
                    repository.cacheFresh = true
                }
                repository.loadingInProgress = false
                return
            }

            else -> {
                // Any other kind is unsupported and fails immediately.
                throw NullPointerException()
            }
        }
    }
}
