/*
 * Wraps a StaticShotRepository given at construction and declares no other members.
 */
package unnamed

class DeleteStaticShotUseCase internal constructor(val staticShotRepository: StaticShotRepository) {
}
