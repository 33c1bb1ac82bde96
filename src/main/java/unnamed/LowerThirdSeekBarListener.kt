package unnamed

import android.widget.SeekBar
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailFragment
import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel
import java.util.Objects

    class LowerThirdSeekBarListener(fragment: LowerThirdDetailFragment?, val model: LowerThirdDetailViewModel?) :
        SeekBar.OnSeekBarChangeListener {
        /**
         * Called when the user is in the process of changing the progress. Update the ViewState with the new value and request an update.
         *
         * @param seekBar The SeekBar with changing progress.
         * @param progress Current progress value of the track.
         * @param fromUser Indicates if the change was caused by the user.
         */
       override  fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags update the view state, so setting progress from code never feeds
            // back into the model.
            if (fromUser) {
                // A null model throws here on the first user drag.
                Objects.requireNonNull(model)
                // The view state is updated before requestUpdate so that the update sees the new
                // progress.
                model!!.updateViewState(ModifyWithValue(progress))
                model.requestUpdate()
            }
        }

        /**
         * Only progress changes matter; touch start and stop are ignored.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
