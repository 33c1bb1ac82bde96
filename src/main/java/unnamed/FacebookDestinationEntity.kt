/*
 * Immutable destination record; equality and copy cover all ten fields, including the access
 * token.
 */
package unnamed

data class FacebookDestinationEntity(
    val id: String,
    val title: String,
    val type: FacebookDestinationType,
    val accessToken: String,
    val imageUrl: String,
    val description: String,
    val privacy: FacebookPrivacy,
    val embeddable: Boolean,
    val minAge: Int,
    val allowedCountries: String,
)
