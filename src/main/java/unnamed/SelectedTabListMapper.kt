/*
 * Maps countries to list items keyed by country code and marks those whose code is in
 * selectedKeys. The fixed header is placed before them.
 */
package unnamed

class SelectedTabListMapper(
    val header: FacebookAllowedCountryItem,
    val selectedKeys: List<String>
) : Mapper<List<FbCountry>, List<FacebookAllowedCountryItem>> {

    override fun apply(list: List<FbCountry>): List<FacebookAllowedCountryItem> {
        val items = mutableListOf<FacebookAllowedCountryItem>()

        list.forEach { country ->
            items.add(
                FacebookAllowedCountryItem(
                    itemId = country.code,
                    title = country.name,
                    selected = selectedKeys.contains(country.code)
                )
            )
        }

        // The header always comes first
        return listOf(header) + items
    }
}
