/*
 * Arguments for one cursor page: direction, after/before cursors and page size.
 */
package unnamed

data class CursorPageParams(
    val direction: CursorDirection = CursorDirection.NEXT,
    val after: String? = null,
    val before: String? = null,
    val pageSize: Int = 0)
