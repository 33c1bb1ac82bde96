package unnamed

/**
 * Wraps the network password store so it can be passed as one value.
 */
class StorageHolder(val storage: NetworkPasswordStore)
