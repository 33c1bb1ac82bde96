package unnamed

/**
 * A row of a multi-choice list: its title and whether it is checked.
 */
interface ListItem2 {
    val title: String
    val selected: Boolean
}
