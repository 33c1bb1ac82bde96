package unnamed

/**
 * Wraps a single SceneRepository so it can be passed as one value.
 */
class SceneRepositoryHolder(
                            val sceneRepository: SceneRepository)
