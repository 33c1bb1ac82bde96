package unnamed

/**
 * Lower third edit from the colour picker's result. The screen's only picker entry is the background
 * colour swatch (text colour is the white/black radio group), so the picked colour is the background's.
 */
class ChangeTitleColor(val color: Int) : (LowerThirdDetailViewState) -> LowerThirdDetailViewState {
    override fun invoke(state: LowerThirdDetailViewState) = state.copy(backgroundColor = color)
}
