/*
 * Dialog callback that reads the typed name, logs it and starts the rename use case for the view
 * model's device.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class MevoRenameDialogListener(
    private val fragment: MevoSettingsFragment,
    private val dialogBinding: LayoutInputFieldBinding
) : Function1<DialogInterface, Unit> {

    override fun invoke(it: DialogInterface) {
        val viewModel = fragment.viewModel
        val name = dialogBinding.inputField.text.toString()

        Logger.log("Name changed: $name")

        val params = ChangeMevoNameParams(viewModel.mevoId, name)
        // Launched in viewModelScope, so the dialog does not wait for the rename, and the rename
        // is cancelled if the view model is cleared.
        CoroutineLaunchUtils.launch(viewModel.viewModelScope, null, 0, { viewModel.changeMevoNameUseCase.execute(params) }, 3, null)
    }

}
