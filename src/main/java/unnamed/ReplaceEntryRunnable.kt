/*
 * Finds the first destination whose value text matches parent.newLabel and puts newLabel in its
 * place. The updated copy of the settings is then stored on parent.owner. For example, if entry b
 * of [a, b, c] matches, the result is [a, newLabel, c]. When nothing matches, the settings stay
 * untouched.
 */
package unnamed

class ReplaceEntryRunnable(
    private val parent: Updater,
    private val state: GoLiveSettings
) : Runnable {
    override fun run() {
        val editableItem = state.destinations.find { it.getValueText() == parent.newLabel.getValueText() }

        if (editableItem != null) {
            val currentList = state.destinations.toMutableList()
            val index = currentList.indexOf(editableItem)
            currentList[index] = parent.newLabel
            parent.owner.settings = state.copy(destinations = currentList)
        }
    }
}
