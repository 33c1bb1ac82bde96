/*
 * Handles the external-USB-power switch. Turning it on while powerOnOffWithUsbCable is set
 * unchecks the option in the view state and emits an OtgConflict dialog event. Any other change is
 * saved through the use case.
 */
package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import kotlinx.coroutines.launch

class PowerExternalUsbToggleHandler(private val fragment: MevoSettingsFragment) : (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, checked: Boolean) {
        val model = fragment.viewModel
        if (checked && model.viewState.valueOrThrow().powerOnOffWithUsbCable) {
            val m = model.viewState
            m.castAndSet(
                (m.valueOrThrow() as MevoSettingsViewState).copy(
                    powerExternalUsbDevice = false
                )
            )
            model.commandResult.castAndSetEvent(SdCardDialogState.OtgConflict)
        } else {
            // The save runs in viewModelScope, so it is cancelled if the view model is cleared.
            model.viewModelScope.launch { model.changeMevoPowerExternalUsbDeviceUseCase.execute(ChangeMevoPowerExternalUsbDeviceParams(model.mevoId, checked)) }
        }
    }
}
