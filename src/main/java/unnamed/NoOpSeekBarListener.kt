/*
 * Leaves the progress and touch-start callbacks empty, so subclasses implement only
 * onStopTrackingTouch.
 */
package unnamed

import android.widget.SeekBar

abstract class NoOpSeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
}
