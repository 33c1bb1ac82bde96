package unnamed

/** The table's name for the factory that builds the remote config behind ApplicationRemoteConfig. */
typealias ApplicationRemoteConfigDefinition = NoArgFactoryLambda
