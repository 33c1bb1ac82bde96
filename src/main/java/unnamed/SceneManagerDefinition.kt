/*
 * Builds a SceneManagerHolder from the scope's SceneManager and ignores the definition parameters.
 */
package unnamed

import com.ralvalix.ce.ui.SceneManager

object SceneManagerDefinition : Function2<Scope, DefinitionParameters, SceneManagerHolder> {
  override fun invoke(scope: Scope, defs: DefinitionParameters): SceneManagerHolder {
    return SceneManagerHolder(
        sceneManager = scope.get<SceneManager>()
    )
  }
}
