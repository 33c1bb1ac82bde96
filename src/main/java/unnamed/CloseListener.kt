package unnamed

/** Told when an arc-menu item is hovered (its index) or the hover is cleared (-1). */
interface CloseListener {
    fun onItemSelected(selected: Boolean, index: Int)
}
