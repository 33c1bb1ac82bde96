package unnamed

private class ScenesObserverHolder
/**
 * Holds the use case that observes all scenes.
 */
constructor(val observeAllScenesUseCase: SceneListUseCase)
