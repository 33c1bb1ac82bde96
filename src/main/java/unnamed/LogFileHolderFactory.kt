/*
 * Wraps the scope's LogFileManager in a new LogFileHolder and ignores the call parameters.
 */
package unnamed

object LogFileHolderFactory : (KoinScope, ParametersHolder) -> LogFileHolder {

    override fun invoke(scope: KoinScope, params: ParametersHolder): LogFileHolder {
        return LogFileHolder(scope.get(LogFileManager::class, null, null))
    }
}
