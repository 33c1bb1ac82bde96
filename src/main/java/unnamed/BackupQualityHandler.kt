/*
 * Routes a tap on a backup quality row to the fragment's view model, which updates the SD card
 * recording quality.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.record.backup.BackupQualityFragment

class BackupQualityHandler(private val fragment: BackupQualityFragment) : BindingListAdapter.ItemHandlers<BackupQualityItem> {
    override val itemHandler get() = { item: BackupQualityItem ->
        fragment.viewModel.updateRecordToSdCardQuality(item)
    }
}
