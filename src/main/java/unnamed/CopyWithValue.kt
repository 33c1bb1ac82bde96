/*
 * Swaps in the stored phone storage info on a record view state.
 */
package unnamed

class CopyWithValue(val value: StorageInfo) : (RecordViewState) -> RecordViewState {
    override fun invoke(it: RecordViewState): RecordViewState = it.copy(phoneStorageInfo = this.value)
}
