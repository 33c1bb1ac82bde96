package unnamed

/**
 * The stream health calculation the analytics reporter holds; its counters are kept by the mixer
 * event handlers, which are not in the build yet.
 */
class ReconnectState
