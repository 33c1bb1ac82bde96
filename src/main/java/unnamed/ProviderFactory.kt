/*
 * Creates an UpdateFwHolder around a FirmwareUpdateController taken from the scope.
 */
package unnamed

import kotlin.jvm.internal.Reflection

object ProviderFactory : Function2<KoinScope, KoinParameters, UpdateFwHolder> { 
	override public fun invoke(scope: KoinScope, parametersHolder: KoinParameters):UpdateFwHolder { 
		val firmwareUpdateController = scope.get(Reflection.getOrCreateKotlinClass(FirmwareUpdateController::class.java), null, null) as FirmwareUpdateController
		return UpdateFwHolder(firmwareUpdateController) }
 }
