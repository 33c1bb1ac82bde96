/*
 * Holds one FacebookDestinationRepository, assigned once from the constructor and exposed as a
 * read-only property.
 */
package unnamed

class FacebookDestinationHolder2(facebookDestinationRepository: FacebookDestinationRepository) {
    val facebookDestinationRepository: FacebookDestinationRepository

    init {
        this.facebookDestinationRepository = facebookDestinationRepository
    }
}
