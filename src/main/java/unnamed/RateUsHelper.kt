package unnamed

/**
 * The rate-us prompt trigger the analytics reporter holds after a good stream; nothing in the build
 * reads it yet.
 */
class RateUsHelper
