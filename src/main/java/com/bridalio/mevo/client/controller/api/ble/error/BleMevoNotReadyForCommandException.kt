package com.bridalio.mevo.client.controller.api.ble.error

/** The camera answered over BLE but is not ready to take a command yet. */
class BleMevoNotReadyForCommandException : Exception()
