/*
 * Plain holder exposing a WifiMevoRepository, with no behaviour of its own.
 */
package unnamed

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository

class WifiMevoHolder(val wifiMevoRepository: WifiMevoRepository)
