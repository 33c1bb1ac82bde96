/*
 * The sealed root of the camera-controller errors, so a when over its subtypes can be exhaustive;
 * its message goes to Exception.
 */
package com.ralvalix.ce.common_ui.data.source.camera

sealed class CameraControllerException(override val message: String? = "") : Exception(message)
