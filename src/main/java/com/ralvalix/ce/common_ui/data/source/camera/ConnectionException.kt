/*
 * A MultiCamControllerException whose message is required and is handed on to the base exception.
 */
package com.ralvalix.ce.common_ui.data.source.camera

class ConnectionException(message: String) : MultiCamControllerException(message)
