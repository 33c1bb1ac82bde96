/*
 * Picks the Facebook destination whose id equals name. Kotlin's first throws
 * NoSuchElementException when none matches.
 */
package unnamed

internal class NameMatcher(private val name: String): Mapper<List<FacebookDestination>, FacebookDestination> {
    override fun apply(list: List<FacebookDestination>) : FacebookDestination = list.first { it.id == name }
}
