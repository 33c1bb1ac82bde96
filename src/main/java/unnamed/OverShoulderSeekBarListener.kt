/*
 * Seek bar listener that writes user-driven progress into the view model as the background color
 * alpha, then asks the view model to refresh.
 */
package unnamed

import android.widget.SeekBar
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailFragment
import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel

class OverShoulderSeekBarListener(
    fragment: OverShoulderDetailFragment,
    val viewModel: OverShoulderDetailViewModel
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set from code is ignored, so only user input updates the state and triggers a
        // refresh.
        if (fromUser) {
            viewModel.updateViewState { it.copy(backgroundColorAlphaProgress = progress) }
            viewModel.refresh()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
