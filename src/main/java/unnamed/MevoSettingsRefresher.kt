/*
 * Sets the settings view state to its own current value, so observers receive that state again.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class MevoSettingsRefresher(
    private val fragment: MevoSettingsFragment
) : Function0<Unit> {

    override fun invoke() {
        val settings = fragment.viewModel.viewState
        settings castAndSet settings.valueOrThrow()
    }
}
