/*
 * A list item identified only by its id, which also serves as its name. Two items are equal when
 * their ids match, and the hash code follows the id.
 */
package unnamed

/**
 * List item for refreshing the networks list.
 */
class RefreshNetworksItem(private val id: String) : StatefulItem(id) {
  override val name: String get() = id

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is RefreshNetworksItem) {
      return false
    }

    val item = other as RefreshNetworksItem?

    return id == item!!.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "RefreshNetworksListItem(id=$id)"
  }
}
