/*
 * Replaces the record state's camera storage list with the list given at construction.
 */
package unnamed

class ReplaceItemsTransform(private val items: List<CameraStorageListItem>) : (RecordViewState) -> RecordViewState {
    override fun invoke(state: RecordViewState) = state.copy(cameraStorageList = items)
}
