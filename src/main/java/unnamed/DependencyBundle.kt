package unnamed

/**
 * The record-state use case the analytics reporter holds: the table's factory (MixerFactory4) passes the combined
 * recording state store.
 */
typealias DependencyBundle = PlatformStatusStore
