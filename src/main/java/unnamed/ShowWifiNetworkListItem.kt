/*
 * List item whose id also serves as its name.
 */
package unnamed

data class ShowWifiNetworkListItem(val id: String) : StatefulItem(id) {

    override val name: String
        get() = id

}
