package unnamed

/**
 * Lower third edit from the opacity seek bar: sets the background opacity in percent.
 */
class ModifyWithValue(val progress: Int) : (LowerThirdDetailViewState) -> LowerThirdDetailViewState {
    override fun invoke(state: LowerThirdDetailViewState) = state.copy(backgroundColorAlphaPercent = progress)
}
