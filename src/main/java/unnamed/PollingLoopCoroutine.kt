package unnamed

import kotlinx.coroutines.delay

class PollingLoopCoroutine(val owner: LiveDataBuilder) {

    /**
     * Waits out the timeout before checking for observers.
     */
    suspend operator fun invoke() {
        delay(owner.timeoutMillis)
        // Cancel the running job when nobody observed the live data during the timeout.
        if (!owner.liveData.hasActiveObservers()) {
            owner.cancelJob?.cancel()
            owner.cancelJob = null
        }
    }
}
