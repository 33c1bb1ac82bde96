package unnamed

/** Told which arc-menu item the finger was lifted on (-1: none). */
interface ExpandListener {
    fun onItemClick(index: Int)
}
