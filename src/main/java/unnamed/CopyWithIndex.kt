/*
 * Gives a Facebook destination the stored index, leaving other fields unchanged.
 */
package unnamed

class CopyWithIndex(val index: Int) : (FacebookDestination) -> FacebookDestination {
    override fun invoke(it: FacebookDestination): FacebookDestination = it.copy(index = this.index)
}
