/*
 * Holds one Facebook destination's details, each field with a default, and presents it as a
 * NumericLabel whose value text is the id and whose label is the title.
 */
package unnamed

import java.util.Date

data class FacebookDestination(
    val id: String = "",
    val title: String = "",
    val type: FacebookDestinationType = FacebookDestinationType.PROFILE,
    val accessToken: String = "",
    val imageUrl: String = "",
    val description: String = "",
    val privacy: FacebookPrivacy = FacebookPrivacy.PRIVATE,
    val embeddable: Boolean = true,
    val streamUrl: String = "",
    val startTime: Date? = null,
    val minAge: Int = MIN_AGE_OPTIONS[0],
    val allowedCountries: List<String> = emptyList()
) : NumericLabel() {
    companion object {
        /**
         * Minimum-age choices; minAge defaults to the first entry, 13.
         */
        val MIN_AGE_OPTIONS = listOf(
            13,
            15,
            18,
            21,
            25
        )
    }

    override fun getValueText(): String {
        return id
    }

    override fun getLabel(): String {
        return title
    }
}
