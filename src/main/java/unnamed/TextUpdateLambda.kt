package unnamed

class TextUpdateLambda(private val prefix: CharSequence, private val suffix: CharSequence) :
    Function1<ConfigurationState, ConfigurationState> {
    /**
     * Replaces only prefix and suffix; every other state field is copied unchanged.
     */
    override fun invoke(p1: ConfigurationState) =
        p1.copy(textPrefix = prefix, textSuffix = suffix)
}
