package unnamed

/**
 * The app's one EGL state; GL is initialised on it by CeApplication at start.
 */
class EglStateDefinition : (KoinScope, ParametersHolder) -> EglState {
    override fun invoke(scope: KoinScope, params: ParametersHolder): EglState = EglState()

    companion object {
        @JvmField val INSTANCE = EglStateDefinition()
    }
}
