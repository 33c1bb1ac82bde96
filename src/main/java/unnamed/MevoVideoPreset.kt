/*
 * Pairs a preset type with whether it is currently selected.
 */
package unnamed

data class MevoVideoPreset(
    val type: PresetType,
    val selected: Boolean
)
