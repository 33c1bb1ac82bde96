/*
 * Builds MevoSettingsDependencies from the scope's unqualified MultiCameraController and
 * MevoSettingsHolder, in that order; the parameters are ignored.
 */
package unnamed

object PairedControllerDefinition : Function2<Scope, DefinitionParameters, MevoSettingsDependencies> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MevoSettingsDependencies {
        return MevoSettingsDependencies(
            scope.get(MultiCameraController::class, null, null),
            scope.get(MevoSettingsHolder::class, null, null)
        )
    }
}
