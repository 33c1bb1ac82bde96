package unnamed

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

/**
 * Koin factory that builds a new BaseViewModel on every resolution and ignores its parameters.
 */
object BaseViewModelDefinition : (KoinScope, ka6) -> BaseViewModel {
  override fun invoke(scope: KoinScope, params: ka6) = BaseViewModel()
}
