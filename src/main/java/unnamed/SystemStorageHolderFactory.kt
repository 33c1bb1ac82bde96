/*
 * Creates a SystemStorageHolder from one dependency resolved from the scope; parameters are
 * ignored.
 */
package unnamed

class SystemStorageHolderFactory() : (KoinScope, ParametersHolder) -> SystemStorageHolder {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): SystemStorageHolder {
        return SystemStorageHolder(scope.get(null, null))
    }
}
