package unnamed

class StateCheckAction(val owner: StreamAnalyticsReporter, val opt: StreamHealthResult) {
    suspend fun run(): Any? {
        // Publishes true only when both streaming and recording are active.
        owner.eventBus.publish(opt.streamActive && opt.recordActive)
        return owner.eventBus.awaitResult()
    }
}
