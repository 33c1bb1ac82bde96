/*
 * Koin-style factory that builds an ObserveBluetoothStateUseCase from the scope's Context.
 */
package unnamed

import android.content.Context

object ContextServiceFactory3 : (Scope, ParametersHolder) -> ObserveBluetoothStateUseCase {
	override fun invoke(scope: Scope, params: ParametersHolder): ObserveBluetoothStateUseCase {
		// Looks up Context with no qualifier and no parameters.
		return ObserveBluetoothStateUseCase(scope.get(Context::class, null, null))
	}
}
