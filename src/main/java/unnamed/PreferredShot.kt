/*
 * Plain value describing one shot by id, name and selection state.
 */
package unnamed

data class PreferredShot(val id: Int, val name: String, val selected: Boolean)
