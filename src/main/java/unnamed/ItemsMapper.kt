/*
 * State reducer that installs the given items and clears the loading and error flags.
 */
package unnamed

private class ItemsMapper(private val items: List<IntentionGroupItem>) : (PlatformState) -> PlatformState {
    override fun invoke(state: PlatformState) = state.copy(items = items, isLoading = false, isError = false)
}
