package unnamed

/** The video decoder type under the name the connection code uses. */
typealias SensorSettings = VideoDecoderType
