package com.bridalio.mevo.client.controller.api.wifi

/**
 * Addresses of both ends of an established TCP connection to the camera.
 */
data class TcpipConnectionResult(val localAddress: String, val remoteAddress: String)
