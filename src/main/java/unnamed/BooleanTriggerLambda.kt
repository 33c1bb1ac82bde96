package unnamed

/**
 * Signals the rate-us prompt (the reporter's signalEvents) when the rules say it is due.
 */
class BooleanTriggerLambda(private val receiver: StreamAnalyticsReporter) : (Boolean) -> Unit {
    override fun invoke(due: Boolean) {
        if (due) {
            receiver.signalEvents.onNext(Unit)
        }
    }
}
