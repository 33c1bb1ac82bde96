/*
 * Plain holder that exposes one InternetNetworkController as a read-only property.
 */
package unnamed

import com.bridalio.mevo.net.InternetNetworkController

class InternetNetworkHolder(val internetNetworkController: InternetNetworkController)
