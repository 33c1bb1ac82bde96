/*
 * Tests a String id against `source`, in a way chosen by `kind`.
 */
package unnamed

class ItemIdPredicate(private val kind: Int, private val source: Any) : (Any?) -> Boolean {

    override fun invoke(destinationId: Any?): Boolean {
        // A non-String or null argument fails this cast.
        val id = destinationId as String
        return when (kind) {
            // Kind 0 is true when no item in the list has this id. Kind 1 is true when
            // `inputsById` holds the id.
            0 -> null == (source as List<DestinationItem>).firstOrNull { it.id == id }
            1 -> null != (source as MevoInputsMerger).state.inputsById[id]
            else -> throw NullPointerException()
        }
    }
}
