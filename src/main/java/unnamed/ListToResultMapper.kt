/*
 * Wraps a broadcast list in a Success resource whose second argument is always false.
 */
package unnamed

object ListToResultMapper : Mapper<List<LiveBroadcast>, Resource<List<LiveBroadcast>, SealedStateTypes>> {
    override fun apply(t: List<LiveBroadcast>): Resource<List<LiveBroadcast>, SealedStateTypes> =
        Resource.Success(t, false)
}
