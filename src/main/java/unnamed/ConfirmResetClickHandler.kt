/*
 * Dialog callback that starts a coroutine in the settings fragment's view model scope and creates
 * a LoadMevoPasswordAction there, so the work is tied to the view model's lifetime.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import kotlinx.coroutines.launch

class ConfirmResetClickHandler(private val fragment: MevoSettingsFragment) : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
		val model = fragment.viewModel
		model.viewModelScope.launch { unnamed.LoadMevoPasswordAction() }
	}
}
