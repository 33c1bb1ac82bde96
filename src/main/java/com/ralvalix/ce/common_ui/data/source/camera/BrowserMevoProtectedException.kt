/*
 * A MultiCamControllerException that holds a MevoCamera; as a plain class, two instances compare
 * by identity.
 */
package com.ralvalix.ce.common_ui.data.source.camera

import unnamed.MevoCamera

class BrowserMevoProtectedException(val camera: MevoCamera) : MultiCamControllerException()
