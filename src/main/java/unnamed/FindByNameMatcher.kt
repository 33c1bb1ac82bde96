/*
 * Selects the settings entry whose id matches the given name.
 */
package unnamed

class FindByNameMatcher(private val name: String) : Mapper<List<MevoSettings>, MevoSettings>
{
    /**
     * Returns the first match and throws if the list has none.
     */
    override fun apply(list: List<MevoSettings>) = list.first { it.id == name }
}
