package unnamed

import android.widget.SeekBar
import android.widget.TextView
import kotlin.math.roundToInt

/*
 * Binding adapters of the crop settings screen. A setting's value (zoom factor or seconds) is kept
 * on its seek bar as thousandths, as CropSettingsFragment.toRoundedFloat reads it back.
 */

fun SeekBar.setFloatProgress(value: Float) {
    progress = (value * 1000).roundToInt()
}

fun TextView.setFloatLabel(value: Float) {
    text = String.format("%.1f", value)
}

/** A range label from a seek bar bound in thousandths. */
fun setMaxLabel(view: TextView, value: Int) {
    view.setFloatLabel(value / 1000f)
}

/** A range label from a seek bar bound in thousandths. */
fun setMinLabel(view: TextView, value: Int) {
    view.setFloatLabel(value / 1000f)
}
