package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.golive.presentation.stream.StreamFragment

/**
 * The stream screen's auto-record switch: saves whether a backup is recorded with the stream.
 */
class AutoRecordCheckedListener(private val fragment: StreamFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.updateAutoRecordBackup(isChecked)
    }
}
