/*
 * Marks a network as saved when an equal network is in selectedItems; other networks pass through
 * unchanged.
 */
package unnamed

class SelectedItemsMapper(
		private val selectedItems: List<WifiMevoNetwork>
) : (WifiMevoNetwork) -> WifiMevoNetwork {

	override fun invoke(network: WifiMevoNetwork) = when {
		selectedItems.contains(network) -> network.copy(saved = true)
		else -> network
	}
}
