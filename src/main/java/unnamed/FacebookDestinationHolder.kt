/*
 * Wraps one FacebookDestinationRepository, given at construction and exposed read-only.
 */
package unnamed

class FacebookDestinationHolder(
    val facebookDestinationRepository: FacebookDestinationRepository
)
