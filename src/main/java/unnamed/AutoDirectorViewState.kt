/*
 * Immutable auto-director screen state; the defaults mean disabled, zero time and no preferred
 * shots.
 */
package unnamed

data class AutoDirectorViewState(
    val autoDirectorEnabled: Boolean = false,
    val timeSec: Int = 0,
    val preferredShots: List<PreferredShotItem> = emptyList()
)
