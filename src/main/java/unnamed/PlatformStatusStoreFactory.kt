package unnamed

// Builds a PlatformStatusStore from the dependencies of the scope
fun createPlatformStatusStore(scope: KoinScope, parameters: ParametersHolder)= PlatformStatusStore(
    scope.get(CaptureStateRepository2::class, null,null),
    scope.get(CaptureStateSource::class, null,null)
)
