/*
 * Accepts every WifiCredentials value, so nothing is ever filtered out.
 */
package unnamed

object AlwaysTruePredicate : Filter2<WifiCredentials> {
    override fun test(it: WifiCredentials) = true
}
