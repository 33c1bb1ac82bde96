package unnamed

/**
 * What the dip-to-colour screen shows: the stored dip-to-colour preset.
 */
data class DipToColorViewState(val transition: VideoTransition) {
    val color: Int get() = transition.color
}
