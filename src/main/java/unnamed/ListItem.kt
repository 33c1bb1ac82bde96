package unnamed

/**
 * A row of a single-choice list; the id is the chosen option's ordinal as text.
 */
data class ListItem(
    val id: String,
    val title: String,
    val status: String,
    val isSelected: Boolean
)
