/*
 * Turns a map response into WifiNetwork objects, one for each row under the "list" key, in row
 * order.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.KeyValueBase
import com.bridalio.mevo.client.controller.api.model.WifiNetwork
import com.bridalio.mevo.client.controller.api.model.WifiSecurity

object WifiNetworkListMapper : Mapper<MapResponseImpl, List<WifiNetwork>> {
  override fun apply(mapResponse: MapResponseImpl): List<WifiNetwork> {
    val root: KeyValueBase = KeyValue(mapResponse.map())
    val list: ArrayList<WifiNetwork> = ArrayList()
    // Yields an empty list if "list" has no rows.
    for (nwRow in root.getChild("list").iterable()) {
      val nw = WifiNetwork()
      // Missing numeric fields become 0 and a missing SSID becomes "", so every row yields a
      // network.
      nw.frequency = nwRow.value.getInteger("frequency", 0)
      nw.ssid = nwRow.value.getString("ssid", "")
      // The raw integer code is converted through WifiSecurity.getByValue.
      nw.security = WifiSecurity.getByValue(nwRow.value.getInteger("security", 0))
      nw.signal = nwRow.value.getInteger("signal", 0)
      list.add(nw)
    }
    return list
  }
}
