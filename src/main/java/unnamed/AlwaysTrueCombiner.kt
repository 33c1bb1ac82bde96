/*
 * Combines a Boolean and a LatestFw into a constant true, ignoring both.
 */
package unnamed

import com.bridalio.mevo.fw.LatestFw

object AlwaysTrueCombiner : BiFunction<Boolean, LatestFw, Boolean> {
    override fun apply(stalmIsReachable: Boolean, latestFw: LatestFw) = true
}
