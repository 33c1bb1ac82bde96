/*
 * Wraps the whole string in a single-element list without splitting it.
 */
package unnamed

internal object StringToListMapper : Mapper<String, List<String>>{
    override fun apply(keys: String) = listOf(keys)
}
