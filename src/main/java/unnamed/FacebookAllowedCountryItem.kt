/*
 * List row data with an id, a title and a selection flag; equals and hashCode stay generated over
 * all three.
 */
package unnamed

data class FacebookAllowedCountryItem(
    val itemId: String,
    override val title: String,
    override val selected: Boolean
) : ListItem2 {
    override fun toString(): String {
        return "FacebookAllowedCountryListItem(id=" + itemId + ", title=" + title + ", selected=" + selected + ")"
    }
}
