package unnamed

import com.ralvalix.ce.golive.presentation.record.RecordFragment

/**
 * Shows the record screen's state in its camera list: each camera's storage, at the SD backup
 * quality chosen on the screen.
 */
class ViewStateObserver(private val fragment: RecordFragment) : (RecordViewState) -> Unit {
    override fun invoke(state: RecordViewState) {
        with(fragment.cameraStorageListAdapter) {
            backupQuality = state.recordToSdCardQuality
            setItems(state.cameraStorageList)
        }
    }
}
