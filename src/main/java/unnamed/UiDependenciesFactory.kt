/*
 * Builds a TransitionTypeInitializer by resolving a DispatcherProvider and a DeviceStore from the
 * given scope and passing them in that constructor order.
 */
package unnamed

object UiDependenciesFactory : Function2<KoinScope, ParametersHolder, TransitionTypeInitializer> {
    override fun invoke(
        scope: KoinScope,
        parameters: ParametersHolder,
    ): TransitionTypeInitializer {
        val dataDeviceInfoRepository = scope.get<DispatcherProvider>()
        val fullQualifiedTypeName = scope.get<DeviceStore>()
        return TransitionTypeInitializer(dataDeviceInfoRepository, fullQualifiedTypeName)
    }
}
