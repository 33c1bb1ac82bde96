package unnamed

import java.util.Date

/**
 * The destination list's date text; no date reads as today.
 */
fun Date?.formatDate(): String = DestinationListItem.DATE_FORMAT.format(this ?: Date())
