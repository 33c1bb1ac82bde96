/*
 * On invoke, loads app settings in the view model's scope. If permissions were already shown, it
 * runs the next start stage. Otherwise it opens the permissions screen and persists that they were
 * shown. It does nothing when the fragment has no view model.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProductionStartAction(private val fragment: ProductionFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel?.run {
            viewModelScope.launch {
                val appSettings = LoadAppSettingsSuspend().invoke()
                if(appSettings.permissionsShown) {
                    ProductionStartActionStage2(this@run).invoke()
                } else {
                    val navigator = navigator()
                    navigator.goto(MevoDestinations.PERMISSIONS)
                    appSettings.copy(permissionsShown = true).persist()
                }
            }
        }
    }
}
