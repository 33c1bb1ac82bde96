package unnamed

// The module table's names for the camera list's factories the code holds under other names.
typealias MevoBrowserControllerWrapperDefinition = MevoBrowserControllerFactory
typealias CameraRepositoryDefinition = LocalStorageFactory
