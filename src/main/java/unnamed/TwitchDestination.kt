/*
 * Destination entry whose id serves as its value text and whose title serves as its label.
 */
package unnamed

data class TwitchDestination(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
): NumericLabel() {
    override fun getValueText(): String = id

    override fun getLabel(): String = title
}
