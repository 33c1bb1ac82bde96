/*
 * Closed set of six singleton states, so a when over them can be exhaustive without an else
 * branch.
 */
package unnamed

sealed class SealedItemState {
    object Idle : SealedItemState()
    object Loading : SealedItemState()
    object Empty : SealedItemState()
    object Success : SealedItemState()
    object Error : SealedItemState()
    object Cancelled : SealedItemState()
}
