/*
 * Turns any error into an empty list, discarding the Throwable itself.
 */
package unnamed

object ErrorToEmptyListMapper : Mapper<Throwable, List<Nothing>> {
    /**
     * List<Nothing> is a subtype of every List<T>, so it fits any element type.
     */
    override fun apply(throwable: Throwable) = emptyList<Nothing>()
}
