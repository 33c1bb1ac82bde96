package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class MevoSettingsRefresher(
    private val fragment: MevoSettingsFragment
) : Function0<Unit> {

    override fun invoke() {
        val settings = fragment.getViewModel().settingsState
        // Writes the current value back unchanged so observers of the settings state are notified
        // again.
        castAndSet(
            settings,
            valueOrThrow(settings)
        )
    }
}
