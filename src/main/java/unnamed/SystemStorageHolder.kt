package unnamed

class SystemStorageHolder {
    /** A system storage helper instance. */
    val systemStorage: StorageContext

    /**
     * Keeps the given storage context for later use by holders of this object.
     */
    constructor(systemStorageHelper: StorageContext) {
        systemStorage = systemStorageHelper
    }
}
