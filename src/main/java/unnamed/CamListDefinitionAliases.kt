package unnamed

// The module table's names for the camera list's factories the code holds under other names.
typealias MevoBrowserControllerWrapperDefinition = MevoBrowserControllerFactory
typealias CameraRepositoryDefinition = LocalStorageFactory
typealias CameraListDependenciesDefinition = GoLiveDependenciesFactory
typealias LatestFwInfoProviderDefinition = SingleDependencyFactory
typealias FirmwareSupportCheckerDefinition = FirmwareSupportCheckerFactory
typealias MevoFwHolderDefinition = VideoCaptureRepositoryFactory
typealias CameraLookupDefinition = PairResolverFactory
