package unnamed

/**
 * The errors a destination list or platform call ends with.
 */
typealias DestinationErrors = SealedStateTypes
