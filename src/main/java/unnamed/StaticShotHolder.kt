/*
 * Holds a static shot repository as a single read-only property.
 */
package unnamed

class StaticShotHolder(val staticShotRepository: StaticShotRepository)
