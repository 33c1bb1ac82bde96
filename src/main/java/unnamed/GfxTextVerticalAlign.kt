package unnamed

/**
 * Vertical placement of a graphics item's text; stored by name.
 */
enum class GfxTextVerticalAlign {
    TOP,
    CENTER,
    BOTTOM
}
