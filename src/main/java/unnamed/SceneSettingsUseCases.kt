/*
 * Bundles the scene list provider and settings holder into one dependency.
 */
package unnamed

class SceneSettingsUseCases (
        val getAllSmallScenesUseCase: SceneListProvider,
        val getMevoSettingsUseCase: MevoSettingsHolder
)
