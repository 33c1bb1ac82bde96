package unnamed

/**
 * The stream health results of the analytics reporter, for the first-successful-stream message.
 */
class SuccessfulStreamUseCase(val healthMonitor: StreamAnalyticsReporter)
