/*
 * Routes name lookups and socket creation through one cellular Network handle fixed at
 * construction. Every member dereferences that handle with !!, so a null handle makes each call
 * throw NullPointerException.
 */
package com.bridalio.mevo.net

import android.net.Network

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException

import javax.net.SocketFactory

class CellularNetworkIo(private val cellularNetwork: Network?) : NetIOController {
    /**
     * Resolves the name on the cellular network.
     */
    @Throws(UnknownHostException::class)
    override fun resolveName(name: String): InetAddress? {
        return cellularNetwork!!.getByName(name)
    }

    override val socketFactory: SocketFactory
        get() = cellularNetwork!!.socketFactory

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int): Socket {
        // Uses the network-bound factory, so the socket goes over the cellular network whatever
        // the process default is.
        return socketFactory.createSocket(address, port)
    }

    override val network: Network
        get() = cellularNetwork!!
}
