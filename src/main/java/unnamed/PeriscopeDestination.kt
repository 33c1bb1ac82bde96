/*
 * A Periscope destination record whose NumericLabel value text is its id and whose label is its
 * title.
 */
package unnamed

data class PeriscopeDestination(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val streamTitle: String = "",
    val shouldTweet: Boolean = true
) : NumericLabel() {
    override fun getValueText(): String {
        return id;
    }

    override fun getLabel(): String {
        return title
    }
}
