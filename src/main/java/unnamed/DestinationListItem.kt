/*
 * Immutable row model for a destination list, plus one shared formatter that renders dates as
 * abbreviated month, day and four-digit year in US English.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

data class DestinationListItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val canEdit: Boolean,
    val selected: Boolean,
    val imageUrl: String,
    val imageRes: Int,
    val typeRes: Int,
) {
    companion object {
        @JvmField
        val DATE_FORMAT = SimpleDateFormat("MMM d, yyyy", Locale.US)
    }
}
