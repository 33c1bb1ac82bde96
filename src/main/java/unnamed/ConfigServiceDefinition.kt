/*
 * Builds an AppSettingsHolder5 around the scope's unqualified AppSettingsRepository; the
 * definition parameters are ignored.
 */
package unnamed

object ConfigServiceDefinition : Function2<Scope, DefinitionParameters, AppSettingsHolder5> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppSettingsHolder5 {
        return AppSettingsHolder5(scope.get(AppSettingsRepository::class, null, null))
    }
}
