/*
 * A MultiCamControllerException that holds a MevoCamera; as a data class, its equality compares
 * that camera.
 */
package com.ralvalix.ce.common_ui.data.source.camera

import unnamed.MevoCamera

data class AnotherSessionException(val camera: MevoCamera) : MultiCamControllerException()
