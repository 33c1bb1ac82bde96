/*
 * Builds SourceStatisticsDeps from the scope's unqualified SourceRepository and
 * MultiCameraController, in that order; the parameters are ignored.
 */
package unnamed

object PairedRepositoryDefinition : Function2<Scope, DefinitionParameters, SourceStatisticsDeps> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SourceStatisticsDeps {
        return SourceStatisticsDeps(
            scope.get(SourceRepository::class, null, null),
            scope.get(MultiCameraController::class, null, null)
        )
    }
}
