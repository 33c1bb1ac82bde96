/*
 * A single shared MultiCamControllerException instance with no extra data and the base default
 * message.
 */
package com.ralvalix.ce.common_ui.data.source.camera

object BusyWithAnotherClientException : MultiCamControllerException()
