package unnamed

/**
 * Dependency shared by the activities of one scope; resolved lazily from the activity's scope.
 */
class SharedDependency
