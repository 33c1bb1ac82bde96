package unnamed

/** The table's name for the factory that builds LogFileManager. */
typealias LogFileManagerDefinition = ContextServiceFactory6
