package unnamed

import com.ralvalix.ce.golive.presentation.record.RecordFragment

/**
 * The record screen's camera storage rows. Nothing in the tree says what tapping a row does, so
 * both handlers leave the screen as it is.
 */
class CameraStorageHandler(private val fragment: RecordFragment) : CameraStorageAdapter.CameraStorageCallbacks {
    override val itemHandler: (CameraStorageListItem) -> Unit = {}

    override fun getItemClickHandler(): (CameraStorageListItem) -> Unit = itemHandler
}
