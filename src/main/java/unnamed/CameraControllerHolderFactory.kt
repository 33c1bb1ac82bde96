/*
 * Creates a CameraControllerHolder around a CameraManager resolved from the scope with no
 * qualifier or parameters.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object CameraControllerHolderFactory: Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val cameraManager = scopeInstance.get<CameraManager>(null, null)
        return CameraControllerHolder(cameraManager)
    }
}
