/*
 * Copies a view state, replacing its preferredShots with the held list.
 */
package unnamed

class ItemsCopyFunction(
    private val items: List<PreferredShotItem>
) : (AutoDirectorViewState) -> AutoDirectorViewState {

    override fun invoke(state: AutoDirectorViewState) =
        state.copy(preferredShots = items)
}
