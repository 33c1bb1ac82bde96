/*
 * A MultiCamControllerException that carries an Int limit and keeps the default message.
 */
package com.ralvalix.ce.common_ui.data.source.camera

class ConnectionLimitException(val limit: Int) : MultiCamControllerException()
