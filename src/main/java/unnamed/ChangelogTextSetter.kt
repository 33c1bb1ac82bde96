/*
 * State reducer that returns a copy of the changelog view state with its text replaced.
 */
package unnamed

class ChangelogTextSetter(
    private val text: String,
): (FirmwareChangelogViewState) -> FirmwareChangelogViewState {

    override fun invoke(state: FirmwareChangelogViewState): FirmwareChangelogViewState {
        return state.copy(changelogText = text)
    }
}
