package com.bridalio.mevo.client.controller.api.model

/**
 * Wired network settings; Wifi2 adds the wireless network.
 */
open class Ethernet
