/*
 * The sealed root of the multi-camera controller errors, separate from CameraControllerException;
 * its message goes to Exception.
 */
package com.ralvalix.ce.common_ui.data.source.camera

sealed class MultiCamControllerException(override val message: String? = "") : Exception(message)
