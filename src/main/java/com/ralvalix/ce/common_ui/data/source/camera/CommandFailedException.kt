/*
 * A CameraControllerException case that passes a null message instead of the base default.
 */
package com.ralvalix.ce.common_ui.data.source.camera

class CommandFailedException protected constructor() : CameraControllerException(null)
