/*
 * Mapper that returns the same list reference it receives, with no copy and no change.
 */
package unnamed

object ListIdentityMapper : Mapper<List<*>, List<*>> {
    override fun apply(source: List<*>): List<*> {
        return source
    }
}
