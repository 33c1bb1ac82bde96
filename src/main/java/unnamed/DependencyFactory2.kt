/*
 * Builds MevoDependencies2 from the CameraLookup and MevoNetworkRepository resolved from the
 * scope; the parameters holder is ignored.
 */
package unnamed

object DependencyFactory2 : Function2<Scope, ParametersHolder,MevoDependencies2>{
    override fun invoke(scope: Scope, holder: ParametersHolder): MevoDependencies2 {
        return MevoDependencies2(scope.get<CameraLookup>(null, null), scope.get<MevoNetworkRepository>(null, null))
    }
}
