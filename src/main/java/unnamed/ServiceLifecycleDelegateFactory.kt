/*
 * Builds a ServiceLifecycleDelegate, resolving its three dependencies from the scope by their
 * inferred parameter types.
 */
package unnamed

import com.ralvalix.ce.ui.service.ServiceLifecycleDelegate

val serviceLifecycleDelegateFactory = { scope: KoinScope, parameters: ParametersHolder ->
  ServiceLifecycleDelegate(
    context = scope.get(),
    getAllSmallScenesUseCase = scope.get(),
    observeCaptureStateUseCase = scope.get()
  )
}
