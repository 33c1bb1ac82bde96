/*
 * Creates a SimpleService with no dependencies, ignoring both the scope and the parameters.
 */
package unnamed

class SimpleServiceFactory() : (KoinScope, ParametersHolder) -> SimpleService {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): SimpleService {
        return SimpleService()
    }
}
