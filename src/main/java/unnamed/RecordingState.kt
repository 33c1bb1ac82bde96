package unnamed

/** The capture state under the name the platform status code uses. */
typealias RecordingState = CaptureState
