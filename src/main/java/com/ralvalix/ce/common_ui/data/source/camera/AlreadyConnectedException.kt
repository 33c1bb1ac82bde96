/*
 * A single shared MultiCamControllerException instance that carries the base class's default
 * message.
 */
package com.ralvalix.ce.common_ui.data.source.camera

object AlreadyConnectedException : MultiCamControllerException()
