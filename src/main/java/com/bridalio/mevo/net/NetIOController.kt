package com.bridalio.mevo.net

import android.net.Network

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException

import javax.net.SocketFactory

/**
 * Routes name lookups and sockets over one specific Network. Results are nullable, so
 * implementations may have no network to return.
 */
interface NetIOController {
    /**
     * Resolves the name on this controller's network.
     */
    @Throws(UnknownHostException::class)
    fun resolveName(name: String): InetAddress?

    /**
     * Socket factory of this controller's network.
     */
    val socketFactory: SocketFactory?

    /**
     * Creates a socket connected to the given address and port.
     */
    @Throws(IOException::class)
    fun createSocket(address: InetAddress, port: Int): Socket?

    /**
     * The network this controller works on.
     */
    val network: Network?
}
