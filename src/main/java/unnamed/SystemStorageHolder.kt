package unnamed

class SystemStorageHolder {
    /** A system storage helper instance. */
    val systemStorage: StorageSpaceChecker

    /**
     * Keeps the given storage context for later use by holders of this object.
     */
    constructor(systemStorageHelper: StorageSpaceChecker) {
        systemStorage = systemStorageHelper
    }
}
