/*
 * Builds a new view state from an auto-director config. It copies enabled and timeSec, and every
 * other field keeps its old value.
 */
package unnamed

internal class UpdateSettingsCopy(val params: AutoDirectorConfig) : (AutoDirectorViewState) -> AutoDirectorViewState {

    override fun invoke(cb: AutoDirectorViewState): AutoDirectorViewState {
        with(params) {
            return cb.copy(
                    autoDirectorEnabled = enabled,
                    timeSec = timeSec
            )
        }
    }
}
