/*
 * Passes a list when any of its settings has the tag as id.
 */
package unnamed

class TagMatchPredicate<T>(val tag: String) : Filter2<List<MevoSettings>> {
    override fun test(list: List<MevoSettings>): Boolean = list.any { it.id == tag }
}
