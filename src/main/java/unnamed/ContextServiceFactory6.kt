/*
 * Creates a LogFileManager from one dependency resolved from the scope; parameters are ignored.
 */
package unnamed

class ContextServiceFactory6() : (KoinScope, ParametersHolder) -> LogFileManager {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): LogFileManager {
        return LogFileManager(scope.get(null, null))
    }

    companion object {
        /**
         * The factory holds no state, so one shared object is enough.
         */
        @JvmField val INSTANCE = ContextServiceFactory6()
    }
}
