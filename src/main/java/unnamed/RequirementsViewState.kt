package unnamed

/**
 * Defaults mean no requirements listed and moving on is blocked.
 */
internal data class RequirementsViewState(
    val requirements: List<Requirement> = emptyList(),
    val canMoveOn: Boolean = false
)
