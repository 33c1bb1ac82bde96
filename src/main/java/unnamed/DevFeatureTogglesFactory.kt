/*
 * Creates DevFeatureToggles from one dependency resolved from the scope; parameters are ignored.
 */
package unnamed

class DevFeatureTogglesFactory() : (KoinScope, ParametersHolder) -> DevFeatureToggles {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): DevFeatureToggles {
        return DevFeatureToggles(scope.get(null, null))
    }
}
