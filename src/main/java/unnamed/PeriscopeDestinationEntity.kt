/*
 * Holds a Periscope destination's id, stream title and tweet choice.
 */
package unnamed

data class PeriscopeDestinationEntity(
    val id: String,
    val streamTitle: String,
    val shouldTweet: Boolean
)
