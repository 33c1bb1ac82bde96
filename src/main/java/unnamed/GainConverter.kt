package unnamed

import com.bridalio.utils.ShiftScaleConverter

/**
 * Maps the audio rows' gain seek bar (0..1000) to the camera's gain value and back: one step is a
 * tenth of a percent, so the value runs 0..100.
 */
class GainConverter {
    fun getConverter() = ShiftScaleConverter(0.0, 0.1)
}
