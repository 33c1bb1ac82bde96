/*
 * Only holds a WifiMevoRepository as a public property, with no behavior.
 */
package unnamed

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository

class WifiMevoRepositoryWrapper(
    val wifiMevoRepository: WifiMevoRepository
)
