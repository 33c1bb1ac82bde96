package unnamed

/**
 * Which cursor a page request follows; NEXT reads the page after the `after` cursor.
 */
enum class CursorDirection {
    NEXT
}
