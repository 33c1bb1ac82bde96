package unnamed

/**
 * The analytics events the app sends; eventName is the name each one is tracked under.
 */
enum class AnalyticsEventType(val eventName: String) {
    CONNECTION_INITIATED("Connection Initiated"),
    CONNECTION_SUCCESSFUL("Connection Successful"),
    CONNECTION_FAILED("Connection Failed"),
    STREAM_INITIATED("Stream Initiated"),
    STREAM_STARTED("Stream Started"),
    STREAM_START_FAILED("Stream Start Failed"),
    STREAM_ENDED("Stream Ended")
}
