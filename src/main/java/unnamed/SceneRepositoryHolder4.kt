/*
 * Holds one SceneRepository and exposes it read-only as sceneRepository.
 */
package unnamed

class SceneRepositoryHolder4(val sceneRepository: SceneRepository)
