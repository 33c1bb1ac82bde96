/*
 * Holds a preferred shot's id, name and selected flag for display.
 */
package unnamed

data class PreferredShotUi(
    val id: Int,
    val name: String,
    val selected: Boolean
)
