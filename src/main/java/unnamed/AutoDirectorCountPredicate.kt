/*
 * Rejects a scene list when the limit flag is on and at least two scenes prefer the auto director;
 * otherwise it passes.
 */
package unnamed

import com.ralvalix.ce.data.Scene

class AutoDirectorCountPredicate(
    private val autoDirectorLimited: Boolean
) :
    Predicate<Any?> {
    override fun test(objects: Any): Boolean {
        val productionSources = objects as List<Scene?>
        if (autoDirectorLimited) {
            var cameraOnAirCount = 0
            productionSources.map { scene -> if (scene!!.autoDirectorPreferred) cameraOnAirCount++ }
            // One such scene passes; two fail.
            if (cameraOnAirCount >= 2) {
                return false
            }
        }
        return true
    }
}
