package unnamed

// The connection events name the analytics event type under this name.
typealias EventType = AnalyticsEventType
