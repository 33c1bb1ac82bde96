package unnamed

/**
 * Holds the Periscope destination repository and exposes it unchanged.
 */
class DestinationHolder(val destinationRepository: UploadSource)
