package unnamed

/**
 * The record-state use case the analytics reporter holds; nothing in the build reads it yet.
 */
class DependencyBundle
