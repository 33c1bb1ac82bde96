package unnamed

/** The destination-preparing use case under the name the capture code asks the container for. */
typealias PrepareRtmpStreamUseCase = PreparedDestinationUseCase
