/*
 * Immutable row data for one input quality choice, including its selected state.
 */
package unnamed

data class InputQualityListItem (
        val id: Int,
        val name: String,
        val videoInfo: String,
        val audioInfo: String,
        val selected: Boolean
)
