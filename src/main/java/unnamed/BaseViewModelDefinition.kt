/*
 * Koin definition function that ignores its scope and parameters and builds a new BaseViewModel on
 * every call.
 */
package unnamed

import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import org.koin.core.parameter.DefinitionParameters

object BaseViewModelDefinition : (KoinScope, DefinitionParameters) -> BaseViewModel {
  override fun invoke(scope: KoinScope, params: DefinitionParameters) = BaseViewModel()
}
