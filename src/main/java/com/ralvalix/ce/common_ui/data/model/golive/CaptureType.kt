/*
 * Lists the capture modes: none, recording or streaming.
 */
package com.ralvalix.ce.common_ui.data.model.golive

import androidx.annotation.Keep

@Keep
enum class CaptureType { NONE, RECORDING, STREAMING }
