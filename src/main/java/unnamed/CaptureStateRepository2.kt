package unnamed

/** The capture state repository under the name the capture use cases ask the container for. */
typealias CaptureStateRepository2 = CaptureStateRepository
