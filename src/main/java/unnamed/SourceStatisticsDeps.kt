/*
 * Bundles a source repository and a multi-camera controller, and also defines a US-locale time
 * formatter down to milliseconds.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

class SourceStatisticsDeps(val sourceStatisticsRepository: SourceRepository, val multiCameraController: MultiCameraController) {

    companion object {
        private val timeFormatShort = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    }
}
