package unnamed

/**
 * A state reducer that sets the auto director's enabled flag and keeps every other field.
 */
class AutoDirectorEnabledUpdate(private val enabled: Boolean) : (AutoDirectorViewState) -> AutoDirectorViewState {

    override fun invoke(state: AutoDirectorViewState): AutoDirectorViewState =
        state.copy(autoDirectorEnabled = enabled)
}
