package unnamed

/** The stop reason of a capture under the name the service and the stop use cases give it. */
typealias ErrorType = StreamStopReason
