package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.golive.presentation.record.RecordViewModel

/**
 * The record screen's target switches: index 0 turns recording to the phone on or off, index 1
 * recording to the cameras' SD cards.
 */
class CheckedChangeHandler(
    private val index: Int,
    private val viewModel: RecordViewModel
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> viewModel.setRecordToPhoneEnabled(isChecked)
            1 -> viewModel.setRecordToSdCardEnabled(isChecked)
        }
    }
}
