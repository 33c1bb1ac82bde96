/*
 * Sorts the given mutable list in place with NetworkComparator, then returns a read-only copy, so
 * later changes to the input never reach the result.
 */
package unnamed

object SortedListMapper : Mapper<MutableList<ConnectionModels>, List<ConnectionModels>> {
    override fun apply(list: MutableList<ConnectionModels>): List<ConnectionModels> {
        if (list.size > 1) {
            list.sortWith(NetworkComparator())
        }
        return list.toList()
    }
}
