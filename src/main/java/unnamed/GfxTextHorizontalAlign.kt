package unnamed

/**
 * Horizontal placement of a graphics item's text; stored by name.
 */
enum class GfxTextHorizontalAlign {
    LEFT,
    CENTER,
    RIGHT
}
