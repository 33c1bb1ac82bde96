package unnamed

class TextUpdateLambda(private val prefix: CharSequence, private val suffix: CharSequence) :
    Function1<LowerThirdDetailViewState, LowerThirdDetailViewState> {
    /**
     * Replaces only the title (prefix) and subtitle (suffix); every other state field is copied unchanged.
     */
    override fun invoke(p1: LowerThirdDetailViewState) =
        p1.copy(titleText = prefix, subtitleText = suffix)
}
