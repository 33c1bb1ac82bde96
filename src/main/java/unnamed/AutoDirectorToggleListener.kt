/*
 * Handles a compound button's check change: it updates the auto-director view state, then saves
 * the flag and sends the config to the mixer on the IO scheduler.
 */
package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.ui.production.assistant.director.AutoDirectorFragment

class AutoDirectorToggleListener(
    val fragment: AutoDirectorFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val model = fragment.viewModel
        model.updateState(AutoDirectorEnabledUpdate(isChecked))
        val useCase = model.toggleAutoDirectorUseCase
        // The mixer config is sent only after setEnabled completes; andThen skips it if saving
        // fails.
        val completable = useCase.repository.setEnabled(isChecked).andThen(useCase.sendAutoDirectorConfigToMixerUseCase.updateConfig())
        completable.subscribeOnIo().subscribeSafely()
    }
}
