/*
 * Replaces a FacebookDestination's items with a fixed list, keeping its other fields through copy.
 */
package unnamed

class ReplaceListTransform(
    private val items: List<Any>,
) : (FacebookDestination) -> FacebookDestination {
    override fun invoke(state: FacebookDestination) = state.copy(items = items)
}
