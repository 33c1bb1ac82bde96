/*
 * Creates a new NormalizedRectMapper on each invocation and takes nothing from the scope or
 * parameters.
 */
package unnamed

object NoArgDefinition : Function2<Scope, DefinitionParameters, NormalizedRectMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NormalizedRectMapper {
        return NormalizedRectMapper()
    }
}
