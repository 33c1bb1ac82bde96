/*
 * Immutable UI state: the list of permission requirements, empty by default, and whether the user
 * may move on.
 */
package unnamed

data class RequirementsViewState(
    val requirements: List<PermissionRequirement> = emptyList(),
    val canMoveOn: Boolean = false
)
