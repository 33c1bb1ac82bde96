package unnamed

import io.reactivex.functions.Action

// 0 clears the refreshing flag; 1 also marks the cache as loaded unless the fetch failed
class CompletionAction(private val what:Int,private val repository: DestinationRepository3) : Action {
    /**
     * Any value other than 0 or 1 throws.
     */
    override fun run() {
        when(what) {
            0->{
                repository.refreshing = false
            }
            1->{
                if (!repository.failed)
                    // A failed fetch leaves loading false so the next getAll retries the network.
                    repository.loading = true
                repository.refreshing = false
            }
            else -> throw NullPointerException()
        }
    }
}
